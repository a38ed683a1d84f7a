/*
 * Holds three version integers and short arrays of one to three dimensions, and defines value
 * equality over all of them. equals checks the version numbers first, then each slice of layers
 * and auxLayers, then table and values; hashCode folds the same fields in the same order.
 */
package crypto.params;

import logging.Logger2;

public final class ShortArrayKey {

  public int major;

  public int minor;

  public int revision;

  public short[][][] layers;

  public short[][][] auxLayers;

  public short[][] table;

  public short[] values;

  //implement equals
  @Override
  public final boolean equals(final Object o)
  {
    if (o == null || !(o instanceof ShortArrayKey))
    {
      return false;
    }

    final ShortArrayKey otherParams = (ShortArrayKey)o;

    if (major != otherParams.major || minor != otherParams.minor || revision != otherParams.revision)
    {
      return false;
    }

    boolean layersEqual;
    // Arrays of different lengths differ; otherwise every slice is compared, and the &= keeps
    // going after a mismatch instead of stopping early. layers must be set on both objects, since
    // it is read without a check.
    if (layers.length != otherParams.layers.length)
    {
      layersEqual = false;
    }
    else
    {
      layersEqual = true;
      for (int i = layers.length - 1; i >= 0; i--)
      {
        layersEqual &= Logger2.equalsDeep(layers[i], otherParams.layers[i]);
      }
    }
    if (!layersEqual)
    {
      return false;
    }

    boolean auxLayersEqual;
    if (auxLayers.length != otherParams.auxLayers.length)
    {
      auxLayersEqual = false;
    }
    else
    {
      auxLayersEqual = true;
      for (int i = auxLayers.length - 1; i >= 0; i--)
      {
        auxLayersEqual &= Logger2.equalsDeep(auxLayers[i], otherParams.auxLayers[i]);
      }
    }
    if (!auxLayersEqual)
    {
      return false;
    }

    return Logger2.equalsDeep(table, otherParams.table) && Logger2.equals(values, otherParams.values);
  }

  //implement hash code
  @Override
  public final int hashCode()
  {
    // Each field is folded in with multiplier 37; for major=1, minor=2, revision=3 the hash is
    // (1*37+2)*37+3 = 1446, then 53502 before the layers are added.
    int hash = major;
    hash = hash * 37 + minor;
    hash = hash * 37 + revision;
    hash *= 37;
    int layersHash = 0;
    // Slices are folded with multiplier 257, so the same slices in another order usually give a
    // different value.
    for (int i = 0; i != layers.length; i++)
    {
      layersHash = layersHash * 257 + org.bouncycastle.util.Arrays.hashCode(layers[i]);
    }
    hash += layersHash;
    hash *= 37;
    int auxLayersHash = 0;
    for (int i = 0; i != auxLayers.length; i++)
    {
      auxLayersHash = auxLayersHash * 257 + org.bouncycastle.util.Arrays.hashCode(auxLayers[i]);
    }
    hash += auxLayersHash;
    hash *= 37;
    hash += org.bouncycastle.util.Arrays.hashCode(table);
    hash *= 37;
    hash += org.bouncycastle.util.Arrays.hashCode(values);
    return hash;
  }
}
