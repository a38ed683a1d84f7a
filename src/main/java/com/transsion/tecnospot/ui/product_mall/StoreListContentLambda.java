/*
 * Supplies composable content for the store list page, choosing a branch by $r8$classId on each
 * invoke. Case 0 builds a classId 1 instance with the same model and flag and hands it to ThemeV2,
 * so case 1 runs inside the theme and calls StoreListPageInner. Case 2 calls StoreListPageInner
 * directly. Case 3 holds a Pair and renders IndepContentLambda inside ScriptMappingFoldable, using
 * the colour scheme and screen it reads through j.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.indep.IndepContentLambda;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StoreListContentLambda implements xq.n_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;

    /**
     * Always yields classId 2; the int argument is not stored.
     */
    public StoreListContentLambda(StoreListPage2Model storeListPage2Model, boolean flag, int ignored) {
        this.$r8$classId = 2;
        this.f$0 = storeListPage2Model;
        this.f$1 = flag;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both arguments are cast before the switch, so changedObject must be a non-null Integer
        // in every case, including case 2, which never reads it.
        int intValue = (Integer) changedObject;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        switch (this.$r8$classId) {
            case 0: {
                StoreListPage2Model storeListPage2Model = (StoreListPage2Model) this.f$0;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // Content is emitted only when U returns true. For example, a changed value of 2
                // passes 0 and false, and a value of 3 passes 1 and true.
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    ThemeKt.ThemeV2(false, false, null, null, false, null,
                            e2.b.d(-180984998, true,
                                    new StoreListContentLambda(storeListPage2Model, this.f$1, 1, (byte) 0), composer),
                            composer, 1572864, 63);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                StoreListPage2Model storeListPage2Model2 = (StoreListPage2Model) this.f$0;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    StoreListPage2Kt.StoreListPageInner(storeListPage2Model2, this.f$1, composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 2: {
                StoreListPage2Model storeListPage2Model3 = (StoreListPage2Model) this.f$0;
                // Unlike the other cases, this skips the U check and passes K(1) to
                // StoreListPageInner instead of the incoming changed value.
                int updatedChanged = androidx.compose.runtime.p_2.K(1);
                StoreListPage2Kt.StoreListPageInner(storeListPage2Model3, this.f$1, composer, updatedChanged);
                return jq.v_2.a;
            }
            default: {
                Pair pair = (Pair) this.f$0;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    OsColorScheme scheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    Object remembered = composerImpl.R();
                    // The object is created with EmptyCoroutineContext and stored through o0 only
                    // when R returns i_2.a.
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                        composerImpl.o0(remembered);
                    }
                    // The remembered scope and the navigator controller are read but not passed on.
                    kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) remembered;
                    NavigatorController controller =
                            (NavigatorController) composerImpl.j(FlutterNavKt.LocalNavigatorController);
                    Screen screen = (Screen) composerImpl.j(FlutterNavKt.LocalScreen);
                    // ByWidth receives 375.0F, and the inner IndepContentLambda gets classId 2
                    // along with the scheme, flag, pair and screen.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(375.0F),
                            e2.b.d(-1357263591, true,
                                    new IndepContentLambda(scheme, this.f$1, pair, screen, 2), composer),
                            composer, 48);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }

    /**
     * Sets classId 3, so invoke takes the default branch and f$0 holds the Pair.
     */
    public StoreListContentLambda(boolean flag, Pair pair) {
        this.$r8$classId = 3;
        this.f$1 = flag;
        this.f$0 = pair;
    }

    /**
     * The trailing byte only tells this constructor apart from the three-argument one. The classId
     * is taken as given, as in case 0, which passes 1.
     */
    public StoreListContentLambda(StoreListPage2Model storeListPage2Model, boolean flag, int classId, byte marker) {
        this.$r8$classId = classId;
        this.f$0 = storeListPage2Model;
        this.f$1 = flag;
    }
}
