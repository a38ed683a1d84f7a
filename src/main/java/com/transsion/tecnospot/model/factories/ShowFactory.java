/*
 * Turns a JSON "show" object into a Show bean whose flags say which page features or links apply.
 * One shared instance is handed out by getFactory. create copies each known key through its
 * matching setter, one independent check per key, so the order of the blocks does not matter. Keys
 * that are absent or JSON null are skipped and leave the bean's own starting value in place. A
 * null input yields null instead of an empty bean.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Show;

import org.json.JSONObject;

public class ShowFactory implements ModelFactory
{
	/**
	 * Built eagerly when the class loads, so getFactory never returns null. The class keeps no
	 * per-call state, so this one instance can serve every caller.
	 */
	private static ShowFactory factory = new ShowFactory();
	
	public static ShowFactory getFactory()
	{
		return factory;
	}
	
	/* Fields of the show object. Except for nojs_link, the values are read as booleans. */
	private static final String ADMINCPLINK_JSON_FIELD = "admincplink";
	
	private static final String AVATARLINK_JSON_FIELD = "avatarlink";
	
	private static final String COMMUNITYLINK_JSON_FIELD = "communitylink";
	
	private static final String CONTACTUS_JSON_FIELD = "contactus";
	
	private static final String DETAILEDTIME_JSON_FIELD = "detailedtime";
	
	private static final String DST_CORRECTION_JSON_FIELD = "dst_correction";
	
	private static final String FACEBOOKUSER_JSON_FIELD = "facebookuser";
	
	private static final String FORUMINFO_JSON_FIELD = "foruminfo";
	
	private static final String FRIENDS_AND_CONTACTS_JSON_FIELD = "friends_and_contacts";
	
	private static final String GUEST_JSON_FIELD = "guest";
	
	private static final String MEMBER_JSON_FIELD = "member";
	
	private static final String MEMBERSLIST_JSON_FIELD = "memberslist";
	
	private static final String MODCPLINK_JSON_FIELD = "modcplink";
	
	private static final String NOJS_LINK_JSON_FIELD = "nojs_link";
	
	private static final String NOPASSWORDEMPTY_JSON_FIELD = "nopasswordempty";
	
	private static final String OLD_EXPLORER_JSON_FIELD = "old_explorer";
	
	private static final String PMMAINLINK_JSON_FIELD = "pmmainlink";
	
	private static final String PMSENDLINK_JSON_FIELD = "pmsendlink";
	
	private static final String PMSTATS_JSON_FIELD = "pmstats";
	
	private static final String PMTRACKLINK_JSON_FIELD = "pmtracklink";
	
	private static final String PMWARNING_JSON_FIELD = "pmwarning";
	
	private static final String POPUPS_JSON_FIELD = "popups";
	
	private static final String PROFILEPICLINK_JSON_FIELD = "profilepiclink";
	
	private static final String QUICKSEARCH_JSON_FIELD = "quicksearch";
	
	private static final String QUICK_LINKS_ALBUMS_JSON_FIELD = "quick_links_albums";
	
	private static final String QUICK_LINKS_GROUPS_JSON_FIELD = "quick_links_groups";
	
	private static final String REGISTERBUTTON_JSON_FIELD = "registerbutton";
	
	private static final String RTL_JSON_FIELD = "rtl";
	
	private static final String SEARCHBUTTONS_JSON_FIELD = "searchbuttons";
	
	private static final String SEARCH_ENGINE_JSON_FIELD = "search_engine";
	
	private static final String SIGLINK_JSON_FIELD = "siglink";
	
	private static final String SPACER_JSON_FIELD = "spacer";
	
	private static final String THREADINFO_JSON_FIELD = "threadinfo";
	
	private static final String WOLLINK_JSON_FIELD = "wollink";

	@Override
	public Show create(JSONObject root)
	{
		// Starts as null so that a null root falls straight through to the return, and the caller
		// gets null rather than a Show with no flags set.
		Show model = null;
		
		if(root != null)
		{
			// The bean is created only once the input is known to be non-null, and every later
			// block writes into this same object.
			model = new Show();
			
			// JSONObject.isNull is true both when the key is missing and when it holds JSON null,
			// so either case leaves the setter uncalled. Only a present, non-null value reaches
			// JsonUtil.optBoolean, which does the conversion to a boolean.
			if(!root.isNull(ADMINCPLINK_JSON_FIELD))
			{
				model.setAdmincplink(JsonUtil.optBoolean(root, ADMINCPLINK_JSON_FIELD));
			}
			
			if(!root.isNull(AVATARLINK_JSON_FIELD))
			{
				model.setAvatarlink(JsonUtil.optBoolean(root, AVATARLINK_JSON_FIELD));
			}
			
			if(!root.isNull(COMMUNITYLINK_JSON_FIELD))
			{
				model.setCommunitylink(JsonUtil.optBoolean(root, COMMUNITYLINK_JSON_FIELD));
			}
			
			if(!root.isNull(CONTACTUS_JSON_FIELD))
			{
				model.setContactus(JsonUtil.optBoolean(root, CONTACTUS_JSON_FIELD));
			}
			
			if(!root.isNull(DETAILEDTIME_JSON_FIELD))
			{
				model.setDetailedtime(JsonUtil.optBoolean(root, DETAILEDTIME_JSON_FIELD));
			}
			
			if(!root.isNull(DST_CORRECTION_JSON_FIELD))
			{
				// Like the other flags, dst_correction reaches the bean only as a boolean,
				// whatever JSON type was sent. How strings or numbers map to true or false is
				// decided inside JsonUtil.optBoolean, not here.
				model.setDst_correction(JsonUtil.optBoolean(root, DST_CORRECTION_JSON_FIELD));
			}
			
			if(!root.isNull(FACEBOOKUSER_JSON_FIELD))
			{
				model.setFacebookuser(JsonUtil.optBoolean(root, FACEBOOKUSER_JSON_FIELD));
			}
			
			if(!root.isNull(FORUMINFO_JSON_FIELD))
			{
				model.setForuminfo(JsonUtil.optBoolean(root, FORUMINFO_JSON_FIELD));
			}
			
			if(!root.isNull(FRIENDS_AND_CONTACTS_JSON_FIELD))
			{
				model.setFriends_and_contacts(JsonUtil.optBoolean(root, FRIENDS_AND_CONTACTS_JSON_FIELD));
			}
			
			if(!root.isNull(GUEST_JSON_FIELD))
			{
				model.setGuest(JsonUtil.optBoolean(root, GUEST_JSON_FIELD));
			}
			
			if(!root.isNull(MEMBER_JSON_FIELD))
			{
				model.setMember(JsonUtil.optBoolean(root, MEMBER_JSON_FIELD));
			}
			
			if(!root.isNull(MEMBERSLIST_JSON_FIELD))
			{
				model.setMemberslist(JsonUtil.optBoolean(root, MEMBERSLIST_JSON_FIELD));
			}
			
			if(!root.isNull(MODCPLINK_JSON_FIELD))
			{
				model.setModcplink(JsonUtil.optBoolean(root, MODCPLINK_JSON_FIELD));
			}
			
			if(!root.isNull(NOJS_LINK_JSON_FIELD))
			{
				// optString turns any non-null value into text, so a number 5 would be stored as
				// "5" and a nested object as its JSON text. The isNull check above keeps JSON null
				// from ever reaching optString.
				model.setNojs_link(root.optString(NOJS_LINK_JSON_FIELD));
			}
			
			if(!root.isNull(NOPASSWORDEMPTY_JSON_FIELD))
			{
				model.setNopasswordempty(JsonUtil.optBoolean(root, NOPASSWORDEMPTY_JSON_FIELD));
			}
			
			if(!root.isNull(OLD_EXPLORER_JSON_FIELD))
			{
				model.setOld_explorer(JsonUtil.optBoolean(root, OLD_EXPLORER_JSON_FIELD));
			}
			
			if(!root.isNull(PMMAINLINK_JSON_FIELD))
			{
				model.setPmmainlink(JsonUtil.optBoolean(root, PMMAINLINK_JSON_FIELD));
			}
			
			if(!root.isNull(PMSENDLINK_JSON_FIELD))
			{
				model.setPmsendlink(JsonUtil.optBoolean(root, PMSENDLINK_JSON_FIELD));
			}
			
			if(!root.isNull(PMSTATS_JSON_FIELD))
			{
				model.setPmstats(JsonUtil.optBoolean(root, PMSTATS_JSON_FIELD));
			}
			
			if(!root.isNull(PMTRACKLINK_JSON_FIELD))
			{
				model.setPmtracklink(JsonUtil.optBoolean(root, PMTRACKLINK_JSON_FIELD));
			}
			
			if(!root.isNull(PMWARNING_JSON_FIELD))
			{
				model.setPmwarning(JsonUtil.optBoolean(root, PMWARNING_JSON_FIELD));
			}
			
			if(!root.isNull(POPUPS_JSON_FIELD))
			{
				model.setPopups(JsonUtil.optBoolean(root, POPUPS_JSON_FIELD));
			}
			
			if(!root.isNull(PROFILEPICLINK_JSON_FIELD))
			{
				model.setProfilepiclink(JsonUtil.optBoolean(root, PROFILEPICLINK_JSON_FIELD));
			}
			
			// quick_links_albums and quick_links_groups are read before quicksearch, and
			// search_engine before searchbuttons, unlike the order of the constants. This has no
			// effect because no block reads what another one wrote.
			if(!root.isNull(QUICK_LINKS_ALBUMS_JSON_FIELD))
			{
				model.setQuick_links_albums(JsonUtil.optBoolean(root, QUICK_LINKS_ALBUMS_JSON_FIELD));
			}
			
			if(!root.isNull(QUICK_LINKS_GROUPS_JSON_FIELD))
			{
				model.setQuick_links_groups(JsonUtil.optBoolean(root, QUICK_LINKS_GROUPS_JSON_FIELD));
			}
			
			if(!root.isNull(QUICKSEARCH_JSON_FIELD))
			{
				model.setQuicksearch(JsonUtil.optBoolean(root, QUICKSEARCH_JSON_FIELD));
			}
			
			if(!root.isNull(REGISTERBUTTON_JSON_FIELD))
			{
				model.setRegisterbutton(JsonUtil.optBoolean(root, REGISTERBUTTON_JSON_FIELD));
			}
			
			if(!root.isNull(RTL_JSON_FIELD))
			{
				model.setRtl(JsonUtil.optBoolean(root, RTL_JSON_FIELD));
			}
			
			if(!root.isNull(SEARCH_ENGINE_JSON_FIELD))
			{
				model.setSearch_engine(JsonUtil.optBoolean(root, SEARCH_ENGINE_JSON_FIELD));
			}
			
			if(!root.isNull(SEARCHBUTTONS_JSON_FIELD))
			{
				model.setSearchbuttons(JsonUtil.optBoolean(root, SEARCHBUTTONS_JSON_FIELD));
			}
			
			if(!root.isNull(SIGLINK_JSON_FIELD))
			{
				model.setSiglink(JsonUtil.optBoolean(root, SIGLINK_JSON_FIELD));
			}
			
			if(!root.isNull(SPACER_JSON_FIELD))
			{
				model.setSpacer(JsonUtil.optBoolean(root, SPACER_JSON_FIELD));
			}
			
			if(!root.isNull(THREADINFO_JSON_FIELD))
			{
				model.setThreadinfo(JsonUtil.optBoolean(root, THREADINFO_JSON_FIELD));
			}
			
			if(!root.isNull(WOLLINK_JSON_FIELD))
			{
				model.setWollink(JsonUtil.optBoolean(root, WOLLINK_JSON_FIELD));
			}
		}
		
		// Either null for a null root, or a Show in which only the flags present in the JSON have
		// been set.
		return model;
	}

}
