/*
 * Maps data-binding layouts to their binding classes, in both directions: from a layout id to a
 * new binding over an inflated root view, and from a root view's tag to a layout id. The
 * constructor registers BuiltBindings first and then the app module's mapper by class name. The
 * merged parent consults its registered mappers, so a layout that BuiltBindings does not know
 * (null binding, or tag id 0) is left to the other mapper. Adding a layout means adding a branch
 * in both getDataBinder and getLayoutId. If only one is added, the two lookups disagree for that
 * layout.
 */
package androidx.databinding;

import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.databinding.ActivityVideoPlayerBinding;
import com.transsion.tecnospot.databinding.FragmentListPhotographyBinding;

/**
 * The app's data-binding mapper, which DataBindingUtil creates by this name (in a Gradle build the
 * data-binding compiler generates it). It knows the binding layouts whose classes are in the build;
 * the app module's own mapper, com.transsion.tecnospot.DataBinderMapperImpl, is asked by name too,
 * for when it comes in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * The second mapper is given as a string rather than a class reference, so this class compiles
     * whether or not that class is present.
     */
    DataBinderMapperImpl() {
        addMapper(new BuiltBindings());
        addMapper("com.transsion.tecnospot.DataBinderMapperImpl");
    }

    /** The binding layouts in the build, each known by its root tag "layout/<name>_0". */
    static final class BuiltBindings extends DataBinderMapper {

        /**
         * Tests layoutId against each known layout in turn and wraps the given root view in a new
         * binding of the matching class. For example, R.layout.activity_medal gives a fresh
         * ActivityMedalBinding. The ids are distinct resources, so the order of the checks does
         * not change the result.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.fragment_list_photography) {
                return new FragmentListPhotographyBinding(component, view);
            }
            if (layoutId == R.layout.activity_video_player) {
                return new ActivityVideoPlayerBinding(component, view);
            }
            if (layoutId == R.layout.activity_task2) {
                return new kj.ActivityTaskBinding2(component, view);
            }
            if (layoutId == R.layout.activity_tpoints_detail) {
                return new databinding.ActivityTpointsDetailBinding(component, view);
            }
            if (layoutId == R.layout.activity_medal) {
                return new databinding.ActivityMedalBinding(component, view);
            }
            if (layoutId == R.layout.activity_warranty_check) {
                return new databinding.ActivityWarrantyCheckBinding(component, view);
            }
            if (layoutId == R.layout.activity_warranty_check_result) {
                return new databinding.ActivityWarrantyCheckResultBinding(component, view);
            }
            if (layoutId == R.layout.activity_choose_location) {
                return new databinding.ChooseLocationBinding(component, view);
            }
            if (layoutId == R.layout.activity_select_categories) {
                return new kj.ActivitySelectCategoriesBinding(component, view);
            }
            if (layoutId == R.layout.activity_badge) {
                return new databinding.ActivityBadgeBinding(component, view);
            }
            if (layoutId == R.layout.activity_event) {
                return new kj.ActivityEventBinding(component, view);
            }
            if (layoutId == R.layout.activity_add_topic) {
                return new databinding.ActivityAddTopicBinding(component, view);
            }
            if (layoutId == R.layout.activity_activity) {
                return new kj.ActivityActivityBinding(component, view);
            }
            if (layoutId == R.layout.fragment_follower) {
                return new com.transsion.tecnospot.databinding.FragmentFollowerBinding(component, view);
            }
            if (layoutId == R.layout.fragment_emotion) {
                return new com.transsion.tecnospot.databinding.FragmentEmotionBinding(component, view);
            }
            if (layoutId == R.layout.activity_photography_publish) {
                return new databinding.ActivityPhotographyPublishBinding(component, view);
            }
            if (layoutId == R.layout.fragment_mine_new) {
                return new com.transsion.tecnospot.databinding.FragmentMineNewBinding(component, view);
            }
            // Any layout id not listed above, including 0, falls through to null. The lookup is
            // then left to the other registered mapper.
            return null;
        }

        /**
         * Always returns null, so none of these layouts is ever bound from an array of root views.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        /**
         * Turns a root view's tag back into its layout id. Each tag is the layout name wrapped as
         * "layout/<name>_0". For example, "layout/activity_medal_0" gives R.layout.activity_medal.
         * Because the tag sits on the right side of each equals call, a null tag matches nothing
         * and gives 0.
         */
        @Override
        public int getLayoutId(String tag) {
            if ("layout/fragment_list_photography_0".equals(tag)) return R.layout.fragment_list_photography;
            if ("layout/activity_task2_0".equals(tag)) return R.layout.activity_task2;
            if ("layout/activity_tpoints_detail_0".equals(tag)) return R.layout.activity_tpoints_detail;
            if ("layout/activity_medal_0".equals(tag)) return R.layout.activity_medal;
            if ("layout/activity_warranty_check_0".equals(tag)) return R.layout.activity_warranty_check;
            if ("layout/activity_warranty_check_result_0".equals(tag)) return R.layout.activity_warranty_check_result;
            if ("layout/activity_choose_location_0".equals(tag)) return R.layout.activity_choose_location;
            if ("layout/activity_select_categories_0".equals(tag)) return R.layout.activity_select_categories;
            if ("layout/activity_add_topic_0".equals(tag)) return R.layout.activity_add_topic;
            if ("layout/activity_badge_0".equals(tag)) return R.layout.activity_badge;
            if ("layout/activity_event_0".equals(tag)) return R.layout.activity_event;
            if ("layout/activity_activity_0".equals(tag)) return R.layout.activity_activity;
            if ("layout/fragment_follower_0".equals(tag)) return R.layout.fragment_follower;
            if ("layout/fragment_emotion_0".equals(tag)) return R.layout.fragment_emotion;
            if ("layout/activity_photography_publish_0".equals(tag)) return R.layout.activity_photography_publish;
            if ("layout/fragment_mine_new_0".equals(tag)) return R.layout.fragment_mine_new;
            // The video player tag is tested last, and any unmatched tag returns 0. The tags are
            // distinct, so this order differs harmlessly from getDataBinder's.
            return "layout/activity_video_player_0".equals(tag) ? R.layout.activity_video_player : 0;
        }

        /**
         * No binding variable ids are named here; every id maps to null.
         */
        @Override
        public String convertBrIdToString(int localId) {
            return null;
        }
    }
}
