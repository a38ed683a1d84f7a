/*
 * Pairs a controller with a scale spring index for that spring's end-listener list.
 */
package app.elastic;

/** Tag 对象：登记到 spring 的监听列表中 */
public final class SpringTag {
    public final int index;                 // 0=scaleX, 1=scaleY
    public final ElasticController controller;

    public SpringTag(ElasticController controller, int index) {
        this.index = index;
        this.controller = controller;
    }
}
