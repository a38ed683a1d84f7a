package app.verify;

// A member merged into VerificationModel by the shrinker that no screen calls, moved here
// unchanged: a codec-string parser of a media library. Stays on the staging list.

import androidx.compose.runtime.c1_2;

import app.primitives.ByteReader;

final class MergedIntoVerificationModel {

    // Builds a codec string from the profile and level bits read from the stream.
    public static VerificationModel fromStream(ByteReader stream) {
        // The first two bytes are skipped. Profile takes the top 7 bits of the next byte, and
        // level joins that byte's low bit with the top 5 bits of the following one, giving 0 to
        // 63.
        stream.skip(2);
        int byte1 = stream.readByte();
        int profile = byte1 >> 1;
        int byte2 = stream.readByte();
        // For example, bytes 0x0E and 0x30 give profile 7 and level (0 << 5) | 6 = 6.
        int level = ((byte1 & 1) << 5) | ((byte2 >> 3) & 31);
        String codecPrefix;
        // Profiles 4, 5, 7 and 8 map to dvhe, 9 to dvav and 10 to dav1; any other profile returns
        // null.
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                codecPrefix = "dvav";
            } else if (profile != 10) {
                return null;
            } else {
                codecPrefix = "dav1";
            }
        } else {
            codecPrefix = "dvhe";
        }

        StringBuilder sb = c1_2.q(codecPrefix);
        // Profiles below 10 are padded to two digits, so profile 7 appends ".07" and profile 10
        // appends ".10".
        sb.append(profile < 10 ? ".0" : ".");
        sb.append(profile);
        // The separator passed with the level is ".0" below 10, matching the profile padding.
        String string = com.transsion.hubsdk.aosp.trandreamanimation.b.k(level, level < 10 ? ".0" : ".", sb);
        return new VerificationModel(string);
    }
}
