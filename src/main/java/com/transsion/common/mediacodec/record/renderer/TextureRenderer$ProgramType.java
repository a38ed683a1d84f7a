/*
 * Program-type enum that has the same two constants as the off-screen renderer's.
 */
package com.transsion.common.mediacodec.record.renderer;

public enum TextureRenderer$ProgramType {
		TEXTURE_2D, TEXTURE_EXT,
	}
