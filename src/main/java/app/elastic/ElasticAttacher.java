/*
 * Lazily builds the six springs of an ElasticController and binds them to a view. Scale springs A
 * and B get a SpringTag in their end-listener list and an updater that writes scaleX or scaleY.
 * Translation springs C and D get updaters that write translation. Offset springs E and F are
 * damped springs whose frames feed springX and springY into applyScale. Each spring is created
 * only while its controller field is null, so a repeated attach keeps the existing springs and
 * only rebinds the view.
 */
package app.elastic;

import android.view.View;

import com.transsion.widgetslib.view.liquid.vfx.drag.ElasticTypeConfig;

import java.util.ArrayList;

import spring.SpringMotion;

/** Attacher：延迟绑定 view & 配置；提供 setElasticTypeConfig 转发 */
public final class ElasticAttacher {
    public boolean attached;
    /**
     * Final and created with the attacher; all spring, view and config state lives here, and
     * attach only fills it in.
     */
    public final ElasticController controller = new ElasticController();

    /**
     * Springs are created before the view is bound; updaters read controller.view on every frame,
     * so no spring should run before this call sets it.
     */
    public final void attach(View v) {
        // 确保 A
        if (this.controller.scaleXSpring == null) {
            // The argument becomes the spring's minimum visible change: 0.002 suits scale values
            // near 1.0, while the translation springs below use 1.0 for pixel units.
            SpringMotion scaleXSpring = ElasticController.createSpring(0.002f);
            this.controller.scaleXSpring = scaleXSpring;
            // Index 0 marks this tag as belonging to the scaleX spring.
            SpringTag tagA = new SpringTag(this.controller, 0);
            ArrayList endListeners = scaleXSpring.endListeners;
            if (!endListeners.contains(tagA)) {
                endListeners.add(tagA);
            }
            // Index 0 makes the updater write scaleX rounded to 0.001 steps.
            scaleXSpring.addUpdateListener(new SpringUpdater(this.controller, 0));
        }

        // 确保 B
        if (this.controller.scaleYSpring == null) {
            SpringMotion scaleYSpring = ElasticController.createSpring(0.002f);
            this.controller.scaleYSpring = scaleYSpring;
            SpringTag tagB = new SpringTag(this.controller, 1);
            ArrayList endListeners = scaleYSpring.endListeners;
            if (!endListeners.contains(tagB)) {
                endListeners.add(tagB);
            }
            scaleYSpring.addUpdateListener(new SpringUpdater(this.controller, 1));
        }

        // 确保 C
        if (this.controller.translationXSpring == null) {
            SpringMotion txSpring = ElasticController.createSpring(1.0f);
            this.controller.translationXSpring = txSpring;
            // Translation springs get no end tag, only an updater; index 2 writes translationX
            // rounded to half units.
            txSpring.addUpdateListener(new SpringUpdater(this.controller, 2));
        }

        // 确保 D
        if (this.controller.translationYSpring == null) {
            SpringMotion tySpring = ElasticController.createSpring(1.0f);
            this.controller.translationYSpring = tySpring;
            tySpring.addUpdateListener(new SpringUpdater(this.controller, 3));
        }

        // 确保 E
        if (this.controller.offsetXSpring == null) {
            // Stiffness 250 and damping 0.99 are fixed here; applyConfig later retunes only
            // springs A to D, never E or F.
            SpringMotion offsetXSpring = ElasticController.createDampedSpring();
            offsetXSpring.addUpdateListener(new SpringUpdater(this.controller, 4));
            this.controller.offsetXSpring = offsetXSpring;
        }

        // 确保 F
        if (this.controller.offsetYSpring == null) {
            SpringMotion offsetYSpring = ElasticController.createDampedSpring();
            offsetYSpring.addUpdateListener(new SpringUpdater(this.controller, 5));
            this.controller.offsetYSpring = offsetYSpring;
        }

        // 绑定 view
        this.controller.view = v;

        // 若未设置配置，默认 DEFAULT
        if (this.controller.config == null) {
            // Runs only when no config exists yet, and after all four tuned springs exist; DEFAULT
            // also makes setSize force scaleFactor to 1.0.
            this.controller.applyConfig(ElasticTypeConfig.DEFAULT);
        }
    }

    /**
     * Call only after attach, since applyConfig hands each of A to D to setSpringParams, which
     * reads the spring's params field.
     */
    public void setElasticTypeConfig(ElasticTypeConfig config) {
        // 直接转发至 controller
        this.controller.applyConfig(config);
    }
}
