/*
 * Packs one of eleven zero-argument actions into a single object. The int picks the case, and the
 * two Object fields are cast to whatever that case needs only when invoke runs. Cases 0 to 3 pass
 * a new object built from the navigator field and null to kotlinx.coroutines.d0.w, together with
 * the payload scope. Cases 4 to 7 push a screen onto a NavigatorController, and some of the cases
 * also record a click. Case 8 stores a topic selection, and the last two paths open a user page or
 * a post sheet. Every path returns the value held in unit.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.model.TopicDetail;
import com.transsion.tecnospot.model.TopicItem;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.UploadFileItem;
import com.transsion.tecnospot.model.UserMin;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import java.util.List;

public final class FacebookSdkHolder implements xq.a_2 {
    /**
     * Selects the branch in invoke: 0 to 9 each have a case, and any other value, negative ones
     * included, falls to the post-sheet default.
     */
    public final int caseIndex;
    /**
     * Cast per case: a coroutine scope in cases 0 to 3, then an UploadFileItem, an xq.a_2, a state
     * value, a String, a page model, a UserMin or a Post in the later cases.
     */
    public final Object payload;
    /**
     * Despite its name, this holds a view or page model in cases 1 to 3 and a TopicDetail in case
     * 8; the other cases cast it to NavigatorController.
     */
    public final Object navigator;

    /**
     * Takes the case index first; the constructor at the end of the class stores the same three
     * fields from arguments in reverse order.
     */
    public FacebookSdkHolder(int caseIndex, Object payload, Object navigator) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Read once so that every case returns this same value.
        jq.v_2 unit = jq.v_2.a;
        Object payloadValue = this.payload;
        Object navigatorValue = this.navigator;
        switch (this.caseIndex) {
            case 0:
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) payloadValue;
                NavigatorController navigatorController = (NavigatorController) navigatorValue;
                // The object given to the scope carries only the controller and null; the publish
                // click is recorded right after that call.
                kotlinx.coroutines.d0.w(coroutineScope, null, null, new ForYouPageKt$ForYouPageRaw$2$1$3$1$1$1(navigatorController, null), 3);
                DynamiteUtilKt.trackClick("publish", "module_click", new com.transsion.tecnospot.ui.member.MemberTrackCallback(10));
                return unit;
            case 1:
                kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) payloadValue;
                PostCommentListViewModel postCommentListViewModel = (PostCommentListViewModel) navigatorValue;
                kotlinx.coroutines.d0.w(coroutineScope2, null, null, new PostCommentListViewKt$PostCommentListView$3$1$1(postCommentListViewModel, null), 3);
                return unit;
            case 2:
                kotlinx.coroutines.CoroutineScope coroutineScope3 = (kotlinx.coroutines.CoroutineScope) payloadValue;
                PostCommonContentPageModel postCommonContentPageModel = (PostCommonContentPageModel) navigatorValue;
                kotlinx.coroutines.d0.w(coroutineScope3, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$6$1$1$3$5$1$1$1$1(postCommonContentPageModel, null), 3);
                return unit;
            case 3:
                kotlinx.coroutines.CoroutineScope coroutineScope4 = (kotlinx.coroutines.CoroutineScope) payloadValue;
                PostDetailPageModel postDetailPageModel = (PostDetailPageModel) navigatorValue;
                kotlinx.coroutines.d0.w(coroutineScope4, null, null, new PostDetailPageKt$PostDetailPage$1$1$3$2$1$1(postDetailPageModel, null), 3);
                return unit;
            case 4:
                NavigatorController navigatorController1 = (NavigatorController) navigatorValue;
                UploadFileItem uploadFileItem = (UploadFileItem) payloadValue;
                TransAnimation transAnimation = FlutterNavKt.transAnimation;
                PostScreenContent uploadContent = new PostScreenContent(uploadFileItem, 0);
                // PostScreenContent gets 0 with an upload item here and 1 with a state value in
                // case 6, so the int separates the two uses; cases that pass a transition also
                // pass 59, while those passing null pass 63.
                NavigatorController.push(navigatorController1, transAnimation, null, new androidx.compose.runtime.internal.a_2(327183800, uploadContent, true), 59);
                return unit;
            case 5:
                NavigatorController navigatorController2 = (NavigatorController) navigatorValue;
                xq.a_2 onSearch = (xq.a_2) payloadValue;
                List list = ForumPageKt.itemList;
                // The search click is recorded before the push, and the search value from the
                // payload goes into the tracking callback.
                DynamiteUtilKt.trackClick("Forum", "search_click", new PostActionCallback(0, onSearch));
                NavigatorController.push(navigatorController2, null, null, ComposableSingletons$ForumPageKt.c, 63);
                return unit;
            case 6:
                NavigatorController navigatorController3 = (NavigatorController) navigatorValue;
                androidx.compose.runtime.z0_2 searchState = (androidx.compose.runtime.z0_2) payloadValue;
                // The same searchState feeds both the pushed content and the tracking callback
                // below, so both refer to one state object.
                PostScreenContent userListContent = new PostScreenContent(searchState, 1);
                NavigatorController.push(navigatorController3, null, null, new androidx.compose.runtime.internal.a_2(-2056343591, userListContent, true), 63);
                DynamiteUtilKt.trackClick("search", "user_list_click", new PostStateCallback(searchState, 0));
                return unit;
            case 7:
                NavigatorController navigatorController4 = (NavigatorController) navigatorValue;
                String str = (String) payloadValue;
                TransAnimation transAnimation2 = FlutterNavKt.transAnimation;
                PreviewDialogLambda previewContent = new PreviewDialogLambda(str, 0);
                NavigatorController.push(navigatorController4, transAnimation2, null, new androidx.compose.runtime.internal.a_2(1455486167, previewContent, true), 59);
                return unit;
            case 8:
                PostCommonContentPageModel postCommonContentPageModel2 = (PostCommonContentPageModel) payloadValue;
                TopicDetail topicDetail = (TopicDetail) navigatorValue;
                // Here payload holds the page model and navigator holds the TopicDetail, the
                // reverse of what the field names suggest; id, sectionId and name are copied into
                // a new TopicItem.
                TopicItem topicItem = new TopicItem(topicDetail.id, topicDetail.sectionId, topicDetail.name);
                UpdatableState selectedTopic = postCommonContentPageModel2.selectedTopic;
                // Both the plain value and the backing state are set to the same TopicItem, so
                // readers of either see the new selection.
                selectedTopic.value = topicItem;
                ((androidx.compose.runtime.l2_2) selectedTopic.state).setValue(topicItem);
                return unit;
            case 9:
                SpecialUtil.Companion companion = SpecialUtil.Companion;
                // Only the uid of the UserMin is passed on, with the controller.
                SpecialUtil.Companion.showUserPage((NavigatorController) navigatorValue, ((UserMin) payloadValue).uid);
                return unit;
            default:
                SpecialUtil.Companion companion2 = SpecialUtil.Companion;
                // Any index not matched above lands here and casts payload to Post; a payload of
                // another type throws ClassCastException.
                SpecialUtil.Companion.showPostSheet(null, (NavigatorController) navigatorValue, (Post) payloadValue, null);
                return unit;
        }
    }

    /**
     * Same three fields as the first constructor, but in a different argument order and with the
     * navigator typed as NavigatorController.
     */
    public FacebookSdkHolder(NavigatorController navigator, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
        this.payload = payload;
    }
}
