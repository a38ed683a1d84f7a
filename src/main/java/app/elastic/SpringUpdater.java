/*
 * Receives each spring frame and routes the value by index to the controller. Indexes 0 to 3 write
 * a rounded scale or translation straight to the view, while 4 and 5 store an offset and re-apply
 * the combined scale.
 */
package app.elastic;

import spring.SpringUpdateListener;

/** 每帧更新动画值（按 index 区分 case 0..5） */
public final class SpringUpdater implements SpringUpdateListener {
    /**
     * Fixed at creation; any value other than 0 to 4 falls to the default branch and writes
     * springY.
     */
    public final int index;                 // 标识由哪个 case 进入
    public final ElasticController controller;

    public SpringUpdater(ElasticController controller, int index) {
        this.index = index;
        this.controller = controller;
    }

    @Override
    public final void onFrame(float value) {
        float v = value;
        ElasticController ctl = this.controller;

        switch (this.index) {
            case 0: {
                // scaleX：四舍五入到 0.001 步进
                float scaleX = ElasticController.roundTo(v, 1000f);
                // The controller's view must be bound before any frame arrives.
                ctl.view.setScaleX(scaleX);
                break;
            }
            case 1: {
                // scaleY：四舍五入到 0.001 步进
                float scaleY = ElasticController.roundTo(v, 1000f);
                ctl.view.setScaleY(scaleY);
                break;
            }
            case 2: {
                // translation X
                float tx = ElasticController.roundTo(v, 2f);
                ctl.view.setTranslationX(tx);
                break;
            }
            case 3: {
                // translation Y
                float ty = ElasticController.roundTo(v, 2f);
                ctl.view.setTranslationY(ty);
                break;
            }
            case 4: {
                // applyScale reads both offsets, so a frame on either axis recomputes scaleX and
                // scaleY together.
                ctl.springX = v; // offset X（用于组合缩放）
                ctl.applyScale();
                break;
            }
            default: {
                ctl.springY = v; // offset Y（用于组合缩放）
                ctl.applyScale();
                break;
            }
        }
    }
}
