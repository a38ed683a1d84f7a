/*
 * Holds the shared state of one elastic effect: the target view, six springs, base scales,
 * offsets, size and config. SpringUpdater writes into this object on each frame; scale and
 * translation springs set view properties directly, while the offset springs store springX or
 * springY and call applyScale, which adds them to baseX and baseY. applyConfig pushes a config's
 * stiffness and damping to the four scale and translation springs and, once a positive size is
 * known, re-runs setSize so scaleFactor follows the new config. restoreLayerTypes puts saved layer
 * types back on their views.
 */
package app.elastic;

import android.util.Log;
import android.view.View;

import com.transsion.widgetslib.view.liquid.vfx.drag.ElasticTypeConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import spring.SpringMotion;
import spring.SpringParams;

/** 控制器：持有 view、spring 状态、尺寸、配置；含 layer type 恢复机制 */
public final class ElasticController {
    // view 与 layer type 恢复相关
    public View view;
    /**
     * restoreLayerTypes acts only when both this flag and layerTypeChanged are true, and resets
     * both.
     */
    public boolean layerTypeSet;
    public boolean layerTypeChanged;
    /**
     * Raw map from View to its saved layer type as Integer; restoreLayerTypes casts keys and
     * values to those types.
     */
    public final HashMap savedLayerTypes = new HashMap();

    // 尺寸与配置
    public int width;
    public int height;
    public ElasticTypeConfig config;
    /**
     * Holds 1.05, the large-size value, until setSize computes a factor.
     */
    public float scaleFactor = 1.05f;

    // 6 条 spring 实例
    public SpringMotion scaleXSpring;              // A：scaleX
    public SpringMotion scaleYSpring;              // B：scaleY
    public SpringMotion translationXSpring;        // C：translationX
    public SpringMotion translationYSpring;        // D：translationY
    public SpringMotion offsetXSpring;             // E：驱动 springX
    public SpringMotion offsetYSpring;             // F：驱动 springY

    public float startX;
    public float startY;

    // offsets（由 E/F 驱动）
    public float springX;
    public float springY;

    // 基准缩放
    public float baseX;
    /**
     * Both start at 0; applyScale adds the offsets to them, so base 1.0 with springX 0.02 gives
     * scaleX 1.02.
     */
    public float baseY;

    // 工厂创建 spring
    public static SpringMotion createSpring(float initialValue) {
        // A fresh SpringParams with its own defaults; applyConfig later sets stiffness and damping
        // on it.
        SpringParams physics = new SpringParams();
        SpringMotion spring = new SpringMotion(new androidx.compose.foundation.layout.f_2(6, false));
        spring.params = physics;
        // The argument is the spring's minimum visible change, not a start value.
        spring.setMinVisibleChange(initialValue);
        return spring;
    }

    public static SpringMotion createDampedSpring() {
        SpringParams physics = new SpringParams();
        physics.setStiffness(250f); // stiffness
        physics.setDamping(0.99f);// damping
        SpringMotion spring = new SpringMotion(new androidx.compose.foundation.layout.f_2(6, false));
        spring.params = physics;
        spring.setMinVisibleChange(0.002f);
        return spring;
    }

    /**
     * A spring with null params is skipped; the spring itself must not be null.
     */
    public static void setSpringParams(SpringMotion spring, float stiffness, float damping) {
        if (spring.params != null) {
            SpringParams physics = spring.params;
            physics.setStiffness(stiffness);
            physics.setDamping(damping);
        }
    }

    /**
     * Rounds to the nearest 1/q: q 1000 turns 1.23456 into round(1234.56) 1235, then 1.235; q 2
     * turns 3.3 into round(6.6) 7, then 3.5.
     */
    public static float roundTo(float v, float q) {
        return Math.round(v * q) / q;
    }

    // 将 base + offsets 应用到 view 的 scaleX/scaleY
    public final void applyScale() {
        // Example: base 1.0 and springX 0.0124 give 1.0124, rounded to 1.012.
        float sx = this.baseX + this.springX;
        float sy = this.baseY + this.springY;
        float scaleX = roundTo(sx, 1000f);
        float scaleY = roundTo(sy, 1000f);
        View v = this.view;
        v.setScaleX(scaleX);
        v.setScaleY(scaleY);
    }

    // 恢复各 view 的 layer type（仅当两个标志都已设置）
    public final void restoreLayerTypes() {
        // Returns with the map untouched unless both flags are set.
        if (!this.layerTypeChanged || !this.layerTypeSet) return;

        Set entries = this.savedLayerTypes.entrySet();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            View target = (View) e.getKey();
            Integer saved = (Integer) e.getValue();
            // The string form is used only for the log line.
            String value = String.valueOf(saved.intValue());
			Log.i("MyLog", "restoreLayerType =================== index：" + value);
            target.setLayerType(saved.intValue(), null);
        }
        // Cleared after the loop, since removing entries while iterating the entry set would throw
        // ConcurrentModificationException.
        this.savedLayerTypes.clear();
        this.layerTypeChanged = false;
        this.layerTypeSet = false;
    }

    // 应用配置：更新 4 条 spring 的 tuning，尺寸已知时重新计算 scaleFactor
    public final void applyConfig(ElasticTypeConfig cfg) {
        final ElasticTypeConfig config = cfg;
        // Stored before setSize runs so its type checks see the new config.
        this.config = config;

        float stiffness = config.getSpringStiffness();
        float damping = config.getSpringDamping();

        setSpringParams(this.scaleXSpring, stiffness, damping);
        setSpringParams(this.scaleYSpring, stiffness, damping);
        setSpringParams(this.translationXSpring, stiffness, damping);
        setSpringParams(this.translationYSpring, stiffness, damping);

        // A zero or negative dimension means the size is not known yet, so scaleFactor keeps its
        // current value.
        if (this.width > 0 && this.height > 0) {
            setSize(this.width, this.height);
        }
    }

    // 根据 view 尺寸计算 scaleFactor，并应用配置类型纠正
    public final void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        int maxDim = Math.max(w, h);

        // The larger side decides. Below 132 the factor is 1.25, above 984 it is 1.05; in between
        // it is (maxDim + 39 + 12 * (maxDim - 132) / 852) / maxDim, so maxDim 558 gives 603 / 558,
        // about 1.081, and 984 gives 1035 / 984, about 1.052.
        float factor;
        if (maxDim < 132f) {
            factor = 1.25f;                 // 小尺寸放大系数
        } else if (maxDim > 984f) {
            factor = 1.05f;                 // 大尺寸放大系数
        } else {
            // 在 [132, 984] 之间插值
            factor = (((float) maxDim - 132f) / 852f * 12f + 39f + (float) maxDim) / (float) maxDim;
        }
        this.scaleFactor = factor;

        // 特定类型修正：DIALOG / POPUP_WINDOW / TEXT_SELECTOR_COLLAPSE / TEXT_SELECTOR_EXPAND → 1.01
        ElasticTypeConfig cfg = this.config;
        // Config constants are compared by identity, and this overrides the size-based factor
        // while width and height stay stored.
        if (cfg != null && (cfg == ElasticTypeConfig.DIALOG
                || cfg == ElasticTypeConfig.POPUP_WINDOW
                || cfg == ElasticTypeConfig.TEXT_SELECTOR_COLLAPSE
                || cfg == ElasticTypeConfig.TEXT_SELECTOR_EXPAND)) {
            this.scaleFactor = 1.01f;
        }
        // DEFAULT → 1.0
        if (cfg != null && cfg == ElasticTypeConfig.DEFAULT) {
            // Checked last, so DEFAULT always ends with 1.0 whatever the size.
            this.scaleFactor = 1.0f;
        }
    }
}
