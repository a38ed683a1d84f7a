/*
 * Composable callback that renders ForYouContent with the captured page model, offset and layout
 * each time it is invoked with a composer.
 */
package com.transsion.tecnospot.ui.post;

public final class ForYouPageLambda implements xq.n_2 {
    public final int kind;
    public final ForYouPageModel model;
    public final float offset;
    public final androidx.compose.ui.layout.s_2 layout;

    public ForYouPageLambda(ForYouPageModel forYouPageModel, float f, androidx.compose.ui.layout.s_2 s, int i, int i2) {
        this.kind = i2;
        this.model = forYouPageModel;
        this.offset = f;
        this.layout = s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        // Both branches make the same call, so kind does not change what is drawn. The second
        // invoke argument is not read, and the value from p_2.K(1) is passed in its place.
        switch (kind) {
            case 0:
                ForYouPageKt.ForYouContent(this.model, this.offset, this.layout, composer, androidx.compose.runtime.p_2.K(1));
                break;
            default:
                ForYouPageKt.ForYouContent(this.model, this.offset, this.layout, composer, androidx.compose.runtime.p_2.K(1));
                break;
        }
        return jq.v_2.a;
    }
}
