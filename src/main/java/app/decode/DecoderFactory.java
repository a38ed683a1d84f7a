/*
 * Each call to a() returns a new SvgDecoderFactory built with the argument 7.
 */
package app.decode;

import app.svg.SvgDecoderFactory;

import coil3.decode.i_2;

import coil3.util.b;

public final class DecoderFactory implements b {
  @Override
  public final i_2 a() {
    return new SvgDecoderFactory(7);
  }
}
