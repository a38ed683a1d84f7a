/*
 * Pairs a label with a kind code. For kind 1, toString passes a builder holding '<', the label and
 * '>' to a helper. Any other kind falls back to Object's default toString.
 */
package ads.identity;

import androidx.compose.runtime.c1_2;

public final class TaggedValue {
    public final String label;
    public final int kind;

    public TaggedValue(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return c1_2.m(new StringBuilder("<"), label, '>');
            default:
                return super.toString();
        }
    }
}
