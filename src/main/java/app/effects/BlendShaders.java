/*
 * Builds Android RuntimeXfermode blenders from AGSL source and sets their named child blenders and
 * float4 colours. The single, dual and triple blenders form a chain: each stage evaluates its
 * colour against the previous stage's output, and the first stage starts from dst. Each setter
 * writes one fixed uniform name, so the second pair of setters fits only the dual and triple
 * sources, and the third pair fits only the triple source.
 */
package app.effects;

import android.graphics.RuntimeXfermode;

public abstract class BlendShaders{
    public static void warmUp() {
    }

    public static RuntimeXfermode createSingleBlender() {
        // A single stage returns blender1's result directly. It does not mix by src alpha, unlike
        // the dual and triple forms.
        return new RuntimeXfermode("uniform blender blender1;\nuniform float4 color1;\nhalf4 main(half4 src, half4 dst) {\n\thalf4 dst1 = blender1.eval(color1, dst);\n\treturn dst1;\n}");
    }

    public static RuntimeXfermode createFromSource(String source) {
        return new RuntimeXfermode(source);
    }

    public static void setBlender1(RuntimeXfermode runtimeXfermode, RuntimeXfermode input) {
        runtimeXfermode.setInputXfermode("blender1", input);
    }

    public static void setColor1(RuntimeXfermode runtimeXfermode, float[] color) {
        runtimeXfermode.setFloatUniform("color1", color);
    }

    public static RuntimeXfermode createDualBlender() {
        // The final mix weights by src.a. For example, src.a of 0.5 gives a result halfway between
        // dst and the second stage's output, and src.a of 0 leaves dst unchanged.
        return new RuntimeXfermode("uniform blender blender1;\nuniform float4 color1;\nuniform blender blender2;\nuniform float4 color2;\nhalf4 main(half4 src, half4 dst) {\n\thalf4 dst1 = blender1.eval(color1, dst);\n\thalf4 dst2 = blender2.eval(color2, dst1);\n\treturn mix(dst, dst2, src.a);\n}");
    }

    public static void setBlender2(RuntimeXfermode runtimeXfermode, RuntimeXfermode input) {
        runtimeXfermode.setInputXfermode("blender2", input);
    }

    public static void setColor2(RuntimeXfermode runtimeXfermode, float[] color) {
        runtimeXfermode.setFloatUniform("color2", color);
    }

    public static RuntimeXfermode createTripleBlender() {
        return new RuntimeXfermode("uniform blender blender1;\nuniform float4 color1;\nuniform blender blender2;\nuniform float4 color2;\nuniform blender blender3;\nuniform float4 color3;\nhalf4 main(half4 src, half4 dst) {\n\thalf4 dst1 = blender1.eval(color1, dst);\n\thalf4 dst2 = blender2.eval(color2, dst1);\n\thalf4 dst3 = blender3.eval(color3, dst2);\n\treturn mix(dst, dst3, src.a);\n}");
    }

    public static void setBlender3(RuntimeXfermode runtimeXfermode, RuntimeXfermode input) {
        runtimeXfermode.setInputXfermode("blender3", input);
    }

    public static void setColor3(RuntimeXfermode runtimeXfermode, float[] color) {
        runtimeXfermode.setFloatUniform("color3", color);
    }

    public static RuntimeXfermode createOverlayBlend() {
        // Applies per-channel overlay on premultiplied colours: where 2*d <= dst alpha the result
        // is 2*s*d, otherwise the screen-like form. The parts that do not overlap are then added
        // back. Dark destinations get a lift of up to 0.22*src.a; it is full for any luma of 0.6
        // or less, because smoothstep(0, 0.4, 1 - luma) is 1 there. Finally the colour is pulled
        // back toward dst as luma rises from 0.1 to 0.92, so at a luma of 0.92 or more the dst
        // colour passes through unchanged.
        return createFromSource("half blend_overlay_component(half2 s, half2 d) {\n    return (2.0*d.x <= d.y) ? 2.0*s.x*d.x\n                        : s.y*d.y - 2.0*(d.y - d.x)*(s.y - s.x);\n}\n// 可调参数区\nconst half BRIGHT_BOOST_FACTOR = 0.22;    // 整体提亮强度 0.0~0.5\nconst half DARK_LIMIT = 0.4;              // 暗部识别上限\nconst half OVER_EXP_START = 0.1;         // 防过曝起始亮度\nconst half OVER_EXP_END = 0.92;          // 防过曝完全压制亮度\nvec4 main(half4 src, half4 dst) {\n    half4 result = half4(\n        blend_overlay_component(half2(src.r, src.a), half2(dst.r, dst.a)),\n        blend_overlay_component(half2(src.g, src.a), half2(dst.g, dst.a)),\n        blend_overlay_component(half2(src.b, src.a), half2(dst.b, dst.a)),\n        src.a + (1.0 - src.a)*dst.a\n    );\n    result.rgb += dst.rgb*(1.0 - src.a) + src.rgb*(1.0 - dst.a);\n    half dstLuma = dot(dst.rgb, half3(0.299, 0.587, 0.114));\n    half blendStrength = 1.0 - smoothstep(OVER_EXP_START, OVER_EXP_END, dstLuma);\n    half darkLevel = smoothstep(0.0, DARK_LIMIT, 1.0 - dstLuma);\n    half realBoost = darkLevel * BRIGHT_BOOST_FACTOR;\n    result.rgb += realBoost * src.a;\n    // 高光区域回落保护，杜绝过曝泛白\n    result.rgb = mix(dst.rgb, result.rgb, blendStrength);\n    return result;\n}");
    }

    public static RuntimeXfermode createAlphaOver() {
        // Standard source-over on premultiplied colours. For example, a src.a of 0.25 keeps 75% of
        // dst on top of src.
        return new RuntimeXfermode("half4 main(half4 src, half4 dst) {\n    return src + (1 - src.a)*dst;\n}");
    }
}
