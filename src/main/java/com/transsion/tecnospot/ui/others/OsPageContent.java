/*
 * Holds four composable bodies, chosen by mode, with the three Object fields read as different
 * types in each branch. Each branch reads the changed flags and passes bit 0 and a low-bits check
 * to impl.U. When impl.U returns true, the branch builds its callbacks and calls one screen-level
 * composable. Otherwise it calls impl.X. Mode 0 builds a "Choose Country" scaffold, mode 1 a
 * ScriptMapping wrapper, mode 2 a single-select gender dialog, and any other mode a
 * ReloadableContent for following users. Each callback is rebuilt only when a tracked input
 * changed or the value read back equals `empty`, and is then handed to impl.o0.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;
import android.content.res.Configuration;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.indep.LoggedInInfo;
import com.transsion.tecnospot.model.product_mall.ProductMallProvider;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OsPageContent implements Function2 {
	/**
	 * The types of first, second and third depend on mode. Mode 0 expects LoadableValue, Function1
	 * and MutableState. Mode 1 expects two logged-in-info objects and an IndependentSiteModel.
	 * Mode 2 expects CoroutineScope, Context and NavigatorController. Any other mode expects
	 * UserSelectorPageModel, CoroutineScope and a content lambda. A mismatched triple fails with
	 * ClassCastException in invoke.
	 */
	public final Object first;

	public final Object second;
	public final Object third;
	public final int mode;

	public OsPageContent(Object first, int mode, Object second, Object third) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		final int mode = this.mode;
		final Unit unit = Unit.INSTANCE;
		final androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
		final Object third = this.third;
		final Object second = this.second;
		final Object first = this.first;
		// Modes 1, 2 and the default set z themselves from the flags; mode 0 uses its own
		// shouldRun instead.
		boolean z = false;

		switch (mode) {
			case 0: {
				final LoadableValue loadableValue = (LoadableValue) first;
				final Function1 function1 = (Function1) second;
				final MutableState mutableState = (MutableState) third;
				final Composer composer = (Composer) composerObject;
				final int intValue = (Integer) changedObject;
				// For example, a changed value of 2 (binary 10) gives false, while 0, 1 or 3 give
				// true. This result and bit 0 are what impl.U receives.
				final boolean shouldRun = (intValue & 3) != 2;
				final ComposerImpl impl = (ComposerImpl) composer;
				if (impl.U(intValue & 1, shouldRun)) {
					final OsColorScheme osColorScheme = (OsColorScheme) impl.j(ThemeKt.LocalOsColorScheme);
					final NavigatorController navigatorController = (NavigatorController) impl.j(FlutterNavKt.DefaultStateSaver);
					// NavigatorActions is rebuilt when impl.h reports a new navigatorController.
					// The two DelegatingActionInvoker callbacks below are keyed on that object
					// through impl.f, so a new controller also produces new callbacks.
					final boolean controllerChanged = impl.h(navigatorController);
					Object remembered = com.transsion.tecnospot.R();
					if (controllerChanged || remembered == empty) {
						remembered = new NavigatorActions(navigatorController, 0);
						impl.o0(remembered);
					}

					Function0 navigatorAction = (Function0) remembered;
					final boolean actionChanged = impl.f(navigatorAction);
					Object backAction = com.transsion.tecnospot.R();
					if (actionChanged || backAction == empty) {
						// Codes 5 and 6 build two different DelegatingActionInvoker callbacks over
						// the same navigator action. Code 5 goes to ff.e_2.a, and code 6 becomes
						// the scaffold's Function0 argument.
						backAction = new DelegatingActionInvoker(5, navigatorAction);
						impl.o0(backAction);
					}

					ff.e_2.a(false, (Function0) backAction, composer, 0, 1);
					final androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
					final long background = osColorScheme.layerHigh;
					final boolean actionChanged2 = impl.f(navigatorAction);
					Object navigateBack = com.transsion.tecnospot.R();
					if (actionChanged2 || navigateBack == empty) {
						navigateBack = new DelegatingActionInvoker(6, navigatorAction);
						impl.o0(navigateBack);
					}

					// The title and the layerHigh colour are fixed here. OthersPageLambda receives
					// loadableValue, function1 and the caller's mutableState, so the page content
					// works on state owned by the caller rather than creating its own.
					WidgetKt.ScaffoldTemplate_4H9BTSI("Choose Country", fillModifier, null, null, 0L, 0L, background, false, false, (Function0) navigateBack,
							e2.b.d(1898006378, true, new OthersPageLambda(loadableValue, function1, mutableState), composer), composer, 54, 6, 444);
				} else {
					impl.X();
				}
				return unit;
			}
			case 1: {
				TecnoIdLoginModel.LoggedInInfo tecnoIdInfo = (TecnoIdLoginModel.LoggedInInfo) first;
				LoggedInInfo loggedInInfo = (LoggedInInfo) second;
				IndependentSiteModel independentSiteModel = (IndependentSiteModel) third;
				Composer composer = (Composer) composerObject;
				int flags = (Integer) changedObject;
				if ((flags & 3) != 2) {
					z = true;
				}
				int skipBit = flags & 1;
				ComposerImpl impl = (ComposerImpl) composer;
				if (impl.U(skipBit, z)) {
					OsColorScheme osColorScheme = (OsColorScheme) impl.j(ThemeKt.LocalOsColorScheme);
					osColorScheme.getClass();
					// A new ByMinLength is created on every run of this body. The onMapped
					// callback captures only a constant, so it is built only when the value read
					// back equals `empty`.
					ScriptMappingType.ByMinLength mappingType = new ScriptMappingType.ByMinLength();
					Object onMapped = com.transsion.tecnospot.R();
					if (onMapped == empty) {
						onMapped = new UiCallbackDispatcher(15);
						impl.o0(onMapped);
					}

					// PageComposableLambda receives the colour scheme and all three model objects,
					// with code 4.
					UtilKt.ScriptMapping(mappingType, false, (Function1) onMapped, null,
							e2.b.d(-237009702, true, new PageComposableLambda(osColorScheme, tecnoIdInfo, loggedInInfo, independentSiteModel, 4), composer), composer, 28032, 2);
				} else {
					impl.X();
				}
				return unit;
			}
			case 2: {
				CoroutineScope coroutineScope = (CoroutineScope) first;
				Context context = (Context) second;
				NavigatorController navigatorController = (NavigatorController) third;
				Composer composer = (Composer) composerObject;
				int flags = (Integer) changedObject;
				if ((flags & 3) != 2) {
					z = true;
				}
				int skipBit = flags & 1;
				ComposerImpl impl = (ComposerImpl) composer;
				if (impl.U(skipBit, z)) {
					// The Configuration read is a key: when impl.f sees it change, the gender
					// labels are fetched again through context.getString.
					Configuration cfg = (Configuration) impl.j(androidx.compose.ui.platform.a0_2.a);
					boolean configChanged = impl.f(cfg);
					Object items = com.transsion.tecnospot.R();
					if (configChanged || items == empty) {
						String[] genders = new String[]{context.getString(R.string.user_gender_male), context.getString(R.string.user_gender_female)};
						items = androidx.compose.runtime.p_2.z(kotlin.collections.n_2.v0(genders));
						impl.o0(items);
					}

					// The stored value is used as a MutableState and becomes the key for the list
					// supplier below.
					MutableState genderListState = (MutableState) items;
					TecnoIdLoginModel lazyInstance = TecnoIdLoginModel.Companion.instance();
					// Login info is read from the shared TecnoIdLoginModel instance on every run
					// of this body. With no logged-in info, selectedGenderIndex stays null and the
					// dialog receives null.
					TecnoIdLoginModel.LoggedInInfo loggedInInfoModel = TecnoIdLoginModel.Companion.getInstance().getLoggedInInfo();
					Integer selectedGenderIndex = null;
					if (loggedInInfoModel != null) {
						int gender = loggedInInfoModel.getUserInfo().gender;
						// A gender of 0 means none is set; otherwise it maps to a list index
						if (gender != 0) {
							// For example, gender 1 becomes index 0 (the male label) and gender 2
							// becomes index 1 (the female label), matching the order of the
							// genders array.
							selectedGenderIndex = gender - 1;
						}
					}

					Object onDismiss = com.transsion.tecnospot.R();
					if (onDismiss == empty) {
						// ProductMallProvider(21) captures nothing, so it is built only when the
						// value read back equals `empty`.
						onDismiss = new ProductMallProvider(21);
						impl.o0(onDismiss);
					}
					Function0 dismissAction = (Function0) onDismiss;

					boolean sigGenders = impl.f(genderListState);
					Object genderListSupplier = com.transsion.tecnospot.R();
					if (sigGenders || genderListSupplier == empty) {
						genderListSupplier = new StateLambda(genderListState, 3);
						impl.o0(genderListSupplier);
					}

					Function1 genderListProvider = (Function1) genderListSupplier;
					// Using bitwise | instead of || makes all three impl.h checks run on every
					// pass, even when an earlier one already reports a change.
					boolean sigCoroutineContext = impl.h(coroutineScope) | impl.h(context) | impl.h(navigatorController);
					Object onSelected = com.transsion.tecnospot.R();
					if (sigCoroutineContext || onSelected == empty) {
						// ProfileInfoChangeCallback, with code 1, captures context, navigator and
						// scope, and is rebuilt when any of the three changes.
						onSelected = new ProfileInfoChangeCallback(context, navigatorController, coroutineScope, 1);
						impl.o0(onSelected);
					}

					OsDialogKt.OsSingleSelectDialogSimple(null, dismissAction, genderListProvider, selectedGenderIndex, (Function1) onSelected, false, false, false, false, composer, 54, 480);
				} else {
					impl.X();
				}
				return unit;
			}
			default: {
				UserSelectorPageModel userSelectorPageModel = (UserSelectorPageModel) first;
				CoroutineScope coroutineScope = (CoroutineScope) second;
				androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) third;
				Composer composer = (Composer) composerObject;
				int flags = (Integer) changedObject;
				if ((flags & 3) != 2) {
					z = true;
				}
				int skipBit = flags & 1;
				ComposerImpl impl = (ComposerImpl) composer;
				if (impl.U(skipBit, z)) {
					Modifier modifier = androidx.compose.foundation.layout.n2_2.g(androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a, 1.0f), 100, 0.0f, 2);
					// The loading state of followingUsers is passed on as it is. onReload, an
					// ActionCallback with code 0 over the scope and the model, is rebuilt when
					// either of them changes.
					LoadingState loadingState = userSelectorPageModel.followingUsers.getState();
					boolean dependenciesChanged = impl.h(coroutineScope) | impl.h(userSelectorPageModel);
					Object onReload = com.transsion.tecnospot.R();
					if (dependenciesChanged || onReload == empty) {
						onReload = new ActionCallback(0, coroutineScope, userSelectorPageModel);
						impl.o0(onReload);
					}

					// The content is the same OthersPageLambda class as in mode 0, but built with
					// the scope, code 5, the model and the caller's content lambda.
					UtilKt.ReloadableContent_zYA1wlE(modifier, loadingState, null, (Function0) onReload, null, null, false, null,
							e2.b.d(1294111751, true, new OthersPageLambda(coroutineScope, 5, userSelectorPageModel, content), composer), composer, 100663302, 244);
				} else {
					impl.X();
				}

				return unit;
			}
		}
	}
}
