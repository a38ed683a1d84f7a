/*
 * Builds the server requests the app needs for forums, threads, replies, profiles, private
 * messages, albums, search, moderation, uploads and logins, with one builder method per kind of
 * request. Nearly every builder follows the same steps: create the concrete request, get a
 * ServerRequestParams from a static factory on a request class, attach those params, attach the
 * caller's listener, and return the request without sending it. The thread, reply and edit
 * builders start from one class's params and then let other request classes append extra info to
 * that same params object, so one request carries the data of several endpoints. The search
 * builders wrap a process request and a show-results request inside one
 * SearchCompleteServerRequest, which receives the params and the listener. Apart from two public
 * string constants, the builder has no fields, so no call depends on an earlier one.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.model.beans.ArticlePublishOptions;
import com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener;
import com.transsion.tecnospot.server.requests.IServerRequest.UploadServerRequestListener;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.UploadServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;

import java.util.List;

/**
 * No method here sends or queues a request; each one only returns a configured request, and the
 * caller decides when to run it.
 */
public class ServerRequestBuilder {
    public static final String BLOGTYPE_RECENT = "recent";
    public static final String BLOGTYPE_BEST = "best";

    /**
     * The username is given twice: once to the MemberServerRequest constructor and once, with
     * userId, to the params factory. A change to how members are looked up may need both places
     * kept in step.
     */
    public MemberServerRequest buildMemberServerRequest(ServerRequestListener listener, String userId, String username) {
        MemberServerRequest request = new MemberServerRequest(username);

        request.setServerRequestParams(MemberServerRequest.createMemberRequestParams(userId, username));
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The flag picks the constructor. When flag is true, ShowThreadServerRequest(true) is created;
     * when it is false, the no-argument constructor is used, so ShowThreadServerRequest(false) is
     * never built here. The params come from timeStamp, threadId, userId and page whatever the
     * flag is. The boolean in third place is what separates this overload from the next one at
     * compile time.
     */
    public ShowThreadServerRequest buildShowThreadServerRequest(String timeStamp, String threadId, boolean flag, ServerRequestListener listener, String userId,
                                                                int page) {
        ShowThreadServerRequest request;
        if(flag) {
            request = new ShowThreadServerRequest(flag);
        }else {
            request = new ShowThreadServerRequest();
        }

        ServerRequestParams params = ShowThreadServerRequest.createServerRequestParams(timeStamp, threadId, userId, page);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }

    /**
     * In this overload threadId also goes to the ShowThreadServerRequest constructor. userId comes
     * third and the listener fourth, the reverse of where the flag overload puts its listener and
     * userId, so callers that swap between the two must reorder their arguments.
     */
    public ShowThreadServerRequest buildShowThreadServerRequest(String timeStamp, String threadId, String userId,
                                                  ServerRequestListener listener, int page) {
        ShowThreadServerRequest request = new ShowThreadServerRequest(threadId);

        ServerRequestParams params = ShowThreadServerRequest.createServerRequestParams(timeStamp, threadId, userId, page);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }
    /**
     * The concrete VisitorMessageMessageServerRequest is returned as a plain ServerRequest, so
     * callers cannot reach its subclass methods without a cast. The params hold the target userId
     * and the message text.
     */
    public ServerRequest buildVisitorMessageMessageServerRequest(String userId, String message,
                                                                                      ServerRequestListener listener) {
        VisitorMessageMessageServerRequest request = new VisitorMessageMessageServerRequest();

        ServerRequestParams params = VisitorMessageMessageServerRequest.createRequestParams(userId, message);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }

    /**
     * Only the Facebook token goes into the params. The concrete type is returned as
     * ServerRequest, as the link and unlink builders below also do.
     */
    public ServerRequest buildLoginFacebookServerRequest(String token, ServerRequestListener listener) {
        LoginFacebookServerRequest request = new LoginFacebookServerRequest();

        ServerRequestParams params = LoginFacebookServerRequest.createServerRequestParams(token);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Links a Facebook token to an existing account. userId, token and email are passed to the
     * factory in that order.
     */
    public ServerRequest buildLinkFacebookServerRequest(String userId, String token, String email,
                                                                    ServerRequestListener listener) {
        LinkFacebookServerRequest request = new LinkFacebookServerRequest();

        ServerRequestParams params = LinkFacebookServerRequest.createServerRequestParams(userId, token, email);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * The unlink params factory takes no arguments, so the request carries nothing from the caller
     * except the listener.
     */
    public ServerRequest buildUnlinkFacebookServerRequest(ServerRequestListener listener) {
        UnlinkFacebookServerRequest request = new UnlinkFacebookServerRequest();

        ServerRequestParams params = UnlinkFacebookServerRequest.createServerRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Caller arguments fill the factory's first six slots and its last three. The seventh and
     * eighth slots are always null here, so this builder cannot set them. isRegister comes last in
     * both the method and the factory.
     */
    public NewReplyPostReplyServerRequest buildNewReplyPostReplyServerRequest(String threadId, String forumId,
                                                                              String message, String subject, String sticky, String parseUrl,
                                                                              String attachments, String images,
                                                                              ServerRequestListener listener, String isRegister) {
        NewReplyPostReplyServerRequest request = new NewReplyPostReplyServerRequest();

        ServerRequestParams params = NewReplyPostReplyServerRequest.createServerRequestParams(
                threadId, forumId, message, subject, sticky, parseUrl, null, null, attachments, images, isRegister);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * The date parts are taken and forwarded as month, year, day, which differs from
     * buildRegisterCheckDateServerRequest's day, month, year. A date of 5 March 1990 must be
     * passed here as month 3, year 1990, day 5. The same date may also arrive as the dob string,
     * and both forms are forwarded unchanged.
     */
    public RegisterAddMemberServerRequest buildRegisterAddMemberServerRequest(String password, String confirmpassword,
                                                                              String email, String imagestamp, int month, int year, int day,String username,
                                                                              String localcell, String localtel,String parentemail, List extraInfo,
                                                                              ServerRequestListener listener, String dob) {
        RegisterAddMemberServerRequest request = new RegisterAddMemberServerRequest();

        ServerRequestParams params = RegisterAddMemberServerRequest.createRegisterAddMemberRequestParams(
                password, confirmpassword, email, imagestamp, month, year, day, username, localcell,
                localtel, parentemail, extraInfo, dob);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * The misspelled name is the real method name, so callers must use it as written. The
     * statistics params factory takes no arguments.
     */
    public StatisticsServerRequest bulidStatisticsServerRequest(ServerRequestListener listener) {
        StatisticsServerRequest request = new StatisticsServerRequest();

        ServerRequestParams params = StatisticsServerRequest.createServerRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }
    /**
     * Follows the same pattern as the statistics builder: a no-argument params factory, then the
     * listener.
     */
    public CreditorderServerRequest bulidCreditorderServerRequest(ServerRequestListener listener) {
        CreditorderServerRequest request = new CreditorderServerRequest();

        ServerRequestParams params = CreditorderServerRequest.createServerRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }
    /**
     * Unlike the forum and rules builders, which give the page to the request constructor, this
     * builder puts the page into the params, together with userId, username and type.
     */
    public ActivityServerRequest buildGetNewTopActivityServerRequest (String userId, String username, String type,
                                                                      ServerRequestListener listener, int page) {
        ActivityServerRequest request = new ActivityServerRequest();

        ServerRequestParams params = ActivityServerRequest.createServerRequestParams(userId, username, type, page);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }
    /**
     * This overload fixes the app id to "vBMobile" and the platform to "Android". It never calls
     * setServerRequestListener, so a caller that needs the outcome must attach a listener to the
     * returned request itself.
     */
    public AccessTokenRenewalServerRequest buildAccessTokenRenewalServerRequest(String deviceId, String model, String osVersion, String accessToken, String oauthTokenSecret) {
        AccessTokenRenewalServerRequest request = new AccessTokenRenewalServerRequest();

        // The two literals fill the app id and platform slots that the full overload below takes
        // from its caller.
        ServerRequestParams params = AccessTokenRenewalServerRequest.createServerRequestParams("vBMobile", deviceId, "Android", model, osVersion, accessToken, oauthTokenSecret);

        request.setServerRequestParams(params);
        return request;
    }
    /**
     * Forwards every value unchanged. Calling it with appid "vBMobile" and platform "Android"
     * yields the same params as the shorter overload, and it also attaches the listener.
     */
    public AccessTokenRenewalServerRequest buildAccessTokenRenewalServerRequest(ServerRequestListener listener,String appid, String deviceId, String platform, String model
            , String osVersion, String accessToken, String oauthTokenSecret) {
        AccessTokenRenewalServerRequest request = new AccessTokenRenewalServerRequest();

        ServerRequestParams params = AccessTokenRenewalServerRequest.createServerRequestParams(appid, deviceId,
                platform, model, osVersion, accessToken, oauthTokenSecret);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The page picks the constructor. Page 0 uses the no-argument ForumServerRequest, while any
     * other value, negative ones included, goes to ForumServerRequest(page). For example, page 3
     * builds ForumServerRequest(3). The params hold only forumId, so the page reaches the request
     * only through the constructor.
     */
    public ForumServerRequest buildForumServerRequest(ServerRequestListener listener, int forumId, int page) {
        ForumServerRequest forumServerRequest;
        if (page == 0) {
            forumServerRequest = new ForumServerRequest();
        } else {
            forumServerRequest = new ForumServerRequest(page);
        }

        forumServerRequest.setServerRequestParams(ForumServerRequest.createForumRequestParams(forumId));
        forumServerRequest.setServerRequestListener(listener);

        return forumServerRequest;
    }

    /**
     * setServerRequestParams is never called, so the request carries only what its own constructor
     * sets up, plus the listener.
     */
    public GetNewTopServerRequest buildGetNewTopServerRequest(ServerRequestListener listener) {
        GetNewTopServerRequest request = new GetNewTopServerRequest();
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Forwards forumId and the two extra strings in order to the forum-display params factory.
     */
    public ForumDisplayServerRequest buildForumDisplayServerRequest(String forumId, String param1, String param2,
                                                                    ServerRequestListener listener) {
        ForumDisplayServerRequest request = new ForumDisplayServerRequest();

        ServerRequestParams params = ForumDisplayServerRequest.createForumDisplayRequestParams(forumId, param1,
                param2);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The numeric id, the file extension and one extra string go to the factory in the order they
     * are received. The concrete type is returned as ServerRequest.
     */
    public ServerRequest buildAttachmentTypeInfoRequest(int id, String extension, String param1,
                                                                          ServerRequestListener listener) {

        AttachmentTypeInfoServerRequest req = new AttachmentTypeInfoServerRequest();
        ServerRequestParams params = AttachmentTypeInfoServerRequest.createServerRequestParams(id, extension, param1);

        req.setServerRequestParams(params);
        req.setServerRequestListener(listener);
        return req;
    }

    /**
     * No params are set, as in buildGetNewTopServerRequest. The request gets only the listener.
     */
    public ApiGetSessionHashRequest buildApiGetSessionHashServerRequest(ServerRequestListener listener) {
        ApiGetSessionHashRequest request = new ApiGetSessionHashRequest();
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * The client name and version, the platform name and version, and the unique id are passed to
     * the factory in the same order as the method arguments.
     */
    public ApiInitServerRequest buildApiInitServerRequest(ServerRequestListener listener, String clientName, String clientVersion,
                                                          String platformName, String platformVersion, String uniqueId) {
        ApiInitServerRequest request = new ApiInitServerRequest();

        ServerRequestParams params = ApiInitServerRequest.createServerRequestParams(clientName, clientVersion,
                platformName, platformVersion, uniqueId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Builds a thread-posting request by layering extra info onto one params object. The base
     * params come first, then the posting details, then the optional attachments, then the
     * optional images. Each later step writes into the params returned by the first step.
     */
    public NewThreadCompleteServerRequest buildNewThreadCompleteServerRequest(ServerRequestListener listener,
                                                                              String forumId, String message, String subject, String prefix, String icon, String password,
                                                                              String prefixId,  List otherInfos, List images, String ishide) {
        NewThreadCompleteServerRequest request = new NewThreadCompleteServerRequest();

        // The base params come from NewThreadServerRequest's factory, although the request object
        // is a NewThreadCompleteServerRequest. The second slot is always null, and ishide fills
        // the fifth slot, where buildNewThreadServerRequest passes message2.
        ServerRequestParams params = NewThreadServerRequest.createServerRequestParams(forumId, null, message,
                subject, ishide);

        // The user id is read from the authenticator each time a request is built, not passed in
        // by the caller, so it reflects whoever is signed in at that moment.
        PostThreadServerRequest.addParamsAsExtraInfo(params, forumId, message, subject, prefix, icon,
                password, prefixId, ServicesManager.getAuthenticator().getUserId());

        // Attachments are appended only when the list is non-null and has at least one element, so
        // null and empty lists both add nothing. Here forumId and message fill the second and
        // third slots and the boolean is false; the edit builder passes threadId and true instead.
        if (otherInfos != null && !otherInfos.isEmpty()) {
            NewattachmentManageattachServerRequest.addParamsForPostAsExtraInfo(params, forumId, message,
                    null, null, false, otherInfos);
        }
        // Images use the same non-null, non-empty guard but go through UploadImageServerRequest.
        // Attachments and images are independent, so a post can carry either, both, or neither.
        if(images != null && !images.isEmpty()){
            UploadImageServerRequest.addParamsForPostAsExtraInfo(params, forumId, message,
                    null, null, false, images);
        }
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }

    /**
     * Uses the same NewThreadServerRequest factory as the complete builder, with null in the
     * second slot, but message2 fills the fifth slot and no extra info is appended.
     */
    public NewThreadServerRequest buildNewThreadServerRequest(ServerRequestListener listener, String forumId,
                                                        String message, String subject, String message2) {
        NewThreadServerRequest request = new NewThreadServerRequest();

        ServerRequestParams params = NewThreadServerRequest.createServerRequestParams(forumId, null, message,
                subject, message2);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }


    /**
     * Returns an UploadServerRequest and takes an UploadServerRequestListener, unlike the post
     * builders. The params come from createArticleServerRequestParams with the article,
     * attachments, thread and post ids, not from the addParamsForPostAsExtraInfo path used for
     * posts.
     */
    public UploadServerRequest buildArticleUploadAttachmentsRequest(
            String articleId, List attachments, String threadId, String postId,
            UploadServerRequestListener listener) {
        NewattachmentManageattachServerRequest newattachmentManageattachServerRequest = new NewattachmentManageattachServerRequest();

        ServerRequestParams params = NewattachmentManageattachServerRequest
                .createArticleServerRequestParams(articleId, attachments, threadId, postId);

        newattachmentManageattachServerRequest.setServerRequestParams(params);
        newattachmentManageattachServerRequest.setServerRequestListener(listener);

        return newattachmentManageattachServerRequest;
    }

    /**
     * The publish options and attachments go into the CmsEditContentServerRequest constructor, and
     * the params factory takes no arguments. The caller's data therefore lives on the request
     * object rather than in the params.
     */
    public CmsEditContentServerRequest buildCmsEditServerRequest(ServerRequestListener listener, ArticlePublishOptions options,
                                                                 List attachments) {
        CmsEditContentServerRequest request = new CmsEditContentServerRequest(options, attachments);

        ServerRequestParams params = CmsEditContentServerRequest.createRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * As with the CMS edit builder, the article id and page go to the constructor and the params
     * factory is called with no arguments.
     */
    public CmsViewServerRequest buildCmsViewServerRequest(ServerRequestListener listener, String articleId, int page) {
        CmsViewServerRequest request = new CmsViewServerRequest(articleId, page);

        ServerRequestParams params = CmsViewServerRequest.createRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Passes its three strings to the same EditPostServerRequest factory that
     * buildEditPostCompleteServerRequest calls with threadId, postId and isHide.
     */
    public EditPostServerRequest buildEditPostServerRequest(ServerRequestListener listener, String param1, String param2,
                                                            String message2) {
        EditPostServerRequest request = new EditPostServerRequest();

        ServerRequestParams params = EditPostServerRequest.createServerRequestParams(param1, param2, message2);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Builds a post-edit request in the same layered way as the thread builder. The base edit
     * params come first, then the update details, then the optional attachments and images, all
     * written into one params object.
     */
    public EditPostCompleteServerRequest buildEditPostCompleteServerRequest(
            String forumId, String threadId, String prefixId, String message, String subject, String prefix, String postId, List attachments,
            List imgLists, ServerRequestListener listener, String isHide) {
        EditPostCompleteServerRequest request = new EditPostCompleteServerRequest();

        // The base factory gets threadId, postId and isHide in that order, which is not the order
        // of this method's own parameters.
        ServerRequestParams params = EditPostServerRequest.createServerRequestParams(threadId, postId, isHide);
        // Adds the forum, thread, message, subject, prefix, post id and hide flag as extra info on
        // top of the base edit params.
        EditUpdatePostServerRequest.addParamsAsExtraInfo(params, forumId, threadId, message, subject, prefix, postId, isHide);

        // Unlike the new-thread path, the second, third and fourth slots are null, threadId fills
        // the fifth slot and the boolean is true. An empty or null list adds nothing.
        if (attachments != null && !attachments.isEmpty()) {
            NewattachmentManageattachServerRequest.addParamsForPostAsExtraInfo(params, null, null,
                    null, threadId, true, attachments);
        }
        // Images follow the same slot layout as the attachments above, with threadId and true, and
        // the same non-null, non-empty guard.
        if (imgLists != null && !imgLists.isEmpty()) {
            UploadImageServerRequest.addParamsForPostAsExtraInfo(params, null, null,
                    null, threadId, true, imgLists);
        }

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Takes the date as day, month, year and forwards it in that order. The add-member builder
     * uses month, year, day instead.
     */
    public RegisterCheckDateServerRequest buildRegisterCheckDateServerRequest(int day, int month, int year, ServerRequestListener listener) {
        RegisterCheckDateServerRequest request = new RegisterCheckDateServerRequest();

        ServerRequestParams params = RegisterCheckDateServerRequest.createRegisterCheckDateRequestParams(day, month, year);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The registration params factory takes no arguments.
     */
    public RegisterServerRequest buildRegisterServerRequest(ServerRequestListener listener) {
        RegisterServerRequest request = new RegisterServerRequest();

        ServerRequestParams params = RegisterServerRequest.createRegisterRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Forwards the two strings and the parsed URL in order to the add-subscription params factory.
     */
    public DoAddSubscriptionServerRequest buildDoAddSubscriptionServerRequest(String param1, String param2,String parsedUrl, ServerRequestListener listener) {
        DoAddSubscriptionServerRequest request = new DoAddSubscriptionServerRequest();

        ServerRequestParams params = DoAddSubscriptionServerRequest.createServerRequestParams(param1, param2,parsedUrl);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Has the same signature shape as the subscription builder above, but uses the move-threads
     * request class and its own params factory.
     */
    public DoMoveThreadsServerRequest buildDoMoveThreadsServerRequest(String param1, String param2,String parsedUrl, ServerRequestListener listener) {
        DoMoveThreadsServerRequest request = new DoMoveThreadsServerRequest();

        ServerRequestParams params = DoMoveThreadsServerRequest.createServerRequestParams(param1, param2,parsedUrl);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * The misspelled name is the real method name. The key is the last argument here but is
     * forwarded after p1 and p2 to the factory.
     */
    public DismissNoticeServerRequest buildDismissNoticetServerRequest(String p1, String p2, ServerRequestListener listener,String key) {
        DismissNoticeServerRequest request = new DismissNoticeServerRequest();

        ServerRequestParams params = DismissNoticeServerRequest.createServerRequestParams(p1, p2,key);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }
    /**
     * The subscription value sub is forwarded third, after p1 and p2.
     */
    public RemoveSubscriptionServerRequest buildRemoveSubscriptionServerRequest(String p1, String p2,String sub, ServerRequestListener listener) {
        RemoveSubscriptionServerRequest request = new RemoveSubscriptionServerRequest();

        ServerRequestParams params = RemoveSubscriptionServerRequest.createServerRequestParams(p1, p2,sub);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }
    /**
     * The logout params factory takes no arguments, so only the listener comes from the caller.
     */
    public LogoutServerRequest buildLogoutServerRequest(ServerRequestListener listener) {
        LogoutServerRequest request = new LogoutServerRequest();

        ServerRequestParams params = LogoutServerRequest.createServerRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }
    /**
     * No params are set, so the request relies on what its constructor provides.
     */
    public ForumListServerRequest buildForumListServerRequest(ServerRequestListener listener) {
        ForumListServerRequest request = new ForumListServerRequest();

        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The user id is an int here, while most other builders take ids as strings. The request is
     * returned as a PaginableServerRequest.
     */
    public PaginableServerRequest buildAlbumServerRequest(int userId, ServerRequestListener listener) {

        AlbumServerRequest request = new AlbumServerRequest();

        ServerRequestParams params = AlbumServerRequest.createAlbumRequestParams(userId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }
    /**
     * Combines two steps into one request: a process request and a show-results request are handed
     * to the SearchCompleteServerRequest. The params built from listParams and the query, and the
     * listener, are set only on the composite, not on either step object.
     */
    public SearchCompleteServerRequest buildSearchThreadCompleteServerRequest(List listParams, String query, ServerRequestListener listener) {
        SearchThreadProcessServerRequest searchPostProcessServerRequest = new SearchThreadProcessServerRequest();
        ServerRequestParams serverRequestParams = SearchThreadProcessServerRequest.createSearchThreadRequestParams(listParams,query);
        SearchThreadShowResultsServerRequest searchPostShowResultsServerRequest = new SearchThreadShowResultsServerRequest();

        SearchCompleteServerRequest searchCompleteRequest = new SearchCompleteServerRequest();
        searchCompleteRequest.setSearchApiMethods(searchPostProcessServerRequest, searchPostShowResultsServerRequest);

        searchCompleteRequest.setServerRequestParams(serverRequestParams);
        searchCompleteRequest.setServerRequestListener(listener);

        return searchCompleteRequest;

    }
    /**
     * Identical to buildSearchThreadCompleteServerRequest except that the params come from
     * createSearchThreadRequestParams1 instead of createSearchThreadRequestParams.
     */
    public SearchCompleteServerRequest buildSearchThreadCompleteServerRequest1(List listParams, String query, ServerRequestListener listener) {
        SearchThreadProcessServerRequest searchPostProcessServerRequest = new SearchThreadProcessServerRequest();
        ServerRequestParams serverRequestParams = SearchThreadProcessServerRequest.createSearchThreadRequestParams1(listParams,query);
        SearchThreadShowResultsServerRequest searchPostShowResultsServerRequest = new SearchThreadShowResultsServerRequest();

        SearchCompleteServerRequest searchCompleteRequest = new SearchCompleteServerRequest();
        searchCompleteRequest.setSearchApiMethods(searchPostProcessServerRequest, searchPostShowResultsServerRequest);

        searchCompleteRequest.setServerRequestParams(serverRequestParams);
        searchCompleteRequest.setServerRequestListener(listener);
        return searchCompleteRequest;
    }
    /**
     * Same two-step composite as the thread search, but with the CMS process and show-results
     * classes. The search text is the only input to the params.
     */
    public SearchCompleteServerRequest buildSearchCmsCompleteServerRequest(String search, ServerRequestListener listener) {
        SearchCmsProcessServerRequest searchProcessServerRequest = new SearchCmsProcessServerRequest();
        ServerRequestParams serverRequestParams = SearchCmsProcessServerRequest.createRequestParams(search);
        SearchCmsShowResultsServerRequest searchShowResultsServerRequest = new SearchCmsShowResultsServerRequest();

        SearchCompleteServerRequest searchCompleteRequest = new SearchCompleteServerRequest();
        searchCompleteRequest.setSearchApiMethods(searchProcessServerRequest, searchShowResultsServerRequest);

        searchCompleteRequest.setServerRequestParams(serverRequestParams);
        searchCompleteRequest.setServerRequestListener(listener);

        return searchCompleteRequest;

    }

    /**
     * Same composite shape with the blog process and show-results classes and a params factory
     * that takes only the search text.
     */
    public SearchCompleteServerRequest buildSearchBlogCompleteServerRequest(String search, ServerRequestListener listener) {
        SearchBlogProcessServerRequest searchProcessServerRequest = new SearchBlogProcessServerRequest();
        ServerRequestParams serverRequestParams = SearchBlogProcessServerRequest.createRequestParams(search);
        SearchBlogShowResultsServerRequest searchShowResultsServerRequest = new SearchBlogShowResultsServerRequest();

        SearchCompleteServerRequest searchCompleteRequest = new SearchCompleteServerRequest();
        searchCompleteRequest.setSearchApiMethods(searchProcessServerRequest, searchShowResultsServerRequest);

        searchCompleteRequest.setServerRequestParams(serverRequestParams);
        searchCompleteRequest.setServerRequestListener(listener);

        return searchCompleteRequest;

    }

    /**
     * Unlike the other search builders, this is a single show-results request with no process
     * step. The params come from the parent class's factory with no page, and the home subclass is
     * returned under its parent type.
     */
    public SearchShowResultsServerRequest buildSearchHomeShowResultsServerRequest(String search, ServerRequestListener listener) {
        SearchShowResultsHomeServerRequest request = new SearchShowResultsHomeServerRequest();

        ServerRequestParams params = SearchShowResultsServerRequest.createSearchShowResultsParamsNoPage(search);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;

    }

    /**
     * Same composite shape with the post search classes. The params factory takes the search text
     * and forumchoice.
     */
    public SearchCompleteServerRequest buildSearchPostCompleteServerRequest(String search,String forumchoice, ServerRequestListener listener) {
        SearchPostProcessServerRequest searchPostProcessServerRequest = new SearchPostProcessServerRequest();
        ServerRequestParams serverRequestParams = SearchPostProcessServerRequest.createRequestParams(search,forumchoice);
        SearchPostShowResultsServerRequest searchPostShowResultsServerRequest = new SearchPostShowResultsServerRequest();

        SearchCompleteServerRequest searchCompleteRequest = new SearchCompleteServerRequest();
        searchCompleteRequest.setSearchApiMethods(searchPostProcessServerRequest, searchPostShowResultsServerRequest);

        searchCompleteRequest.setServerRequestParams(serverRequestParams);
        searchCompleteRequest.setServerRequestListener(listener);

        return searchCompleteRequest;

    }
    /**
     * Two different classes supply the params: the base comes from
     * InlinemodSpamThreadServerRequest's factory, and InlinemodDoDeleteSpamServerRequest then
     * appends its extra info from the same list. The builders that append this spam extra info are
     * delete thread spam, delete post, undelete post, unapprove post, approve post and approve
     * attachments.
     */
    public InlinemodDeleteThreadSpamServerRequest buildInlinemodDeleteThreadSpamServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodDeleteThreadSpamServerRequest inlinemodServerRequest = new InlinemodDeleteThreadSpamServerRequest();

        ServerRequestParams params = InlinemodSpamThreadServerRequest.createServerRequestParams(inlinemodValues);

        InlinemodDoDeleteSpamServerRequest.addParamsAsExtraInfo(params, inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * Appends the same spam extra info as the thread-spam builder on top of the post-delete
     * params. The thread-delete builder below does not append it.
     */
    public InlinemodDoDeletePostServerRequest buildInlinemodDoDeletePostServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodDoDeletePostServerRequest inlinemodServerRequest = new InlinemodDoDeletePostServerRequest();

        ServerRequestParams params = InlinemodDoDeletePostServerRequest.createServerRequestParams(inlinemodValues);

        InlinemodDoDeleteSpamServerRequest.addParamsAsExtraInfo(params, inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * Only the thread-delete factory builds the params; no spam extra info is appended.
     */
    public InlinemodDoDeleteThreadsServerRequest buildInlinemodDoDeleteThreadsServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodDoDeleteThreadsServerRequest inlinemodServerRequest = new InlinemodDoDeleteThreadsServerRequest();

        ServerRequestParams params = InlinemodDoDeleteThreadsServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * doParamVal is forwarded with the selected values. The method name says Thread, but it builds
     * InlinemodDoMoveThreadsServerRequest.
     */
    public InlinemodDoMoveThreadsServerRequest buildInlinemodDoMoveThreadServerRequest(List inlinemodValues, String doParamVal, ServerRequestListener listener) {
        InlinemodDoMoveThreadsServerRequest inlinemodServerRequest = new InlinemodDoMoveThreadsServerRequest();

        ServerRequestParams params = InlinemodDoMoveThreadsServerRequest.createServerRequestParams(inlinemodValues, doParamVal);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * The open-threads params come only from the selected values, with no extra info appended.
     */
    public InlinemodOpenServerRequest buildInlinemodOpenServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodOpenServerRequest inlinemodServerRequest = new InlinemodOpenServerRequest();

        ServerRequestParams params = InlinemodOpenServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * Like the open builder, the sticky params come only from the selected values.
     */
    public InlinemodStickServerRequest buildInlinemodStickServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodStickServerRequest inlinemodServerRequest = new InlinemodStickServerRequest();

        ServerRequestParams params = InlinemodStickServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * The folder-edit params factory takes no arguments.
     */
    public PrivateEditFoldersServerRequest buildPrivateEditFoldersServerRequest(ServerRequestListener listener) {
        PrivateEditFoldersServerRequest request = new PrivateEditFoldersServerRequest();

        ServerRequestParams params = PrivateEditFoldersServerRequest.createPrivateEditFoldersRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * The three strings go to the insert-PM factory in the order they are received.
     */
    public PrivateInsertPMServerRequest buildPrivateInsertPMServerRequest(String param1, String param2, String param3, ServerRequestListener listener) {
        PrivateInsertPMServerRequest request = new PrivateInsertPMServerRequest();

        ServerRequestParams params = PrivateInsertPMServerRequest.createPrivateInsertPMRequestParams(param1, param2, param3);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The action, folder list and int selector go to the factory in that order. A null or empty
     * folder list is forwarded as given, with no guard.
     */
    public PrivateManagePMServerRequest buildPrivateManagePMServerRequest(String action, List folderList, int what, ServerRequestListener listener) {
        PrivateManagePMServerRequest request = new PrivateManagePMServerRequest();

        ServerRequestParams params = PrivateManagePMServerRequest.createPrivateManagePMRequestParams(action, folderList, what);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The page number goes into the params, not the constructor.
     */
    public PrivateMessageListServerRequest buildPrivateMessageListServerRequest(int pageNum, ServerRequestListener listener) {
        PrivateMessageListServerRequest request = new PrivateMessageListServerRequest();

        ServerRequestParams params = PrivateMessageListServerRequest.createPrivateMessageListRequestParams(pageNum);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The message id is a String here, while buildPrivateShowPMServerRequest takes it as an int.
     * The target folder id is an int.
     */
    public PrivateMovePMServerRequest buildPrivateMovePMServerRequest(String pmId, int folderId, ServerRequestListener listener) {
        PrivateMovePMServerRequest request = new PrivateMovePMServerRequest();

        ServerRequestParams params = PrivateMovePMServerRequest.createPrivateMovePMRequestParams(pmId, folderId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Takes the message id as an int.
     */
    public PrivateShowPMServerRequest buildPrivateShowPMServerRequest(int pmId, ServerRequestListener listener) {
        PrivateShowPMServerRequest request = new PrivateShowPMServerRequest();

        ServerRequestParams params = PrivateShowPMServerRequest.createPrivateShowPMRequestParams(pmId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * No params are set; only the listener is attached.
     */
    public ProfileBuddylistServerRequest buildProfileBuddylistServerRequest(ServerRequestListener listener) {
        ProfileBuddylistServerRequest request = new ProfileBuddylistServerRequest();

        request.setServerRequestListener(listener);

        return request;

    }

    /**
     * Has the same shape as the profile buddy-list builder, but uses the misc request class.
     */
    public MiscBuddylistServerRequest buildMiscBuddylistServerRequest(ServerRequestListener listener) {
        MiscBuddylistServerRequest request = new MiscBuddylistServerRequest();

        request.setServerRequestListener(listener);

        return request;

    }

    /**
     * Forwards one string and one boolean to the factory.
     */
    public ProfileUpdateListServerRequest buildProfileUpdateListServerRequest(String param1, boolean param2, ServerRequestListener listener) {
        ProfileUpdateListServerRequest req = new ProfileUpdateListServerRequest();
        ServerRequestParams params = ProfileUpdateListServerRequest.createRequestParams(param1, param2);

        req.setServerRequestParams(params);
        req.setServerRequestListener(listener);
        return req;
    }

    /**
     * Forwards two strings and a boolean, in order. The concrete type is returned as
     * ServerRequest.
     */
    public ServerRequest buildProfileDoAddListServerRequest(String param1, String param2, boolean param3, ServerRequestListener listener) {
        ProfileDoAddListServerRequest req = new ProfileDoAddListServerRequest();
        ServerRequestParams params = ProfileDoAddListServerRequest.createRequestParams(param1, param2, param3);

        req.setServerRequestParams(params);
        req.setServerRequestListener(listener);
        return req;
    }

    /**
     * The page always goes to the RulesServerRequest constructor, page 0 included, unlike
     * buildForumServerRequest, which switches to the no-argument constructor for 0. The params
     * hold only forumId.
     */
    public RulesServerRequest buildRulesServerRequest(ServerRequestListener listener, String forumId, int page) {
        RulesServerRequest request = new RulesServerRequest(page);

        ServerRequestParams params = RulesServerRequest.createServerRequestParams(forumId);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The ad params factory takes no arguments.
     */
    public AdServerRequest buildAdServerRequest(ServerRequestListener listener) {
        AdServerRequest request = new AdServerRequest();

        ServerRequestParams params = AdServerRequest.createServerRequestParams();
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Forwards p1 and p2 in order to the copy-thread factory.
     */
    public PostingCopyThreadServerRequest buildPostingCopyThreadServerRequest(String p1, String p2, ServerRequestListener listener) {
        PostingCopyThreadServerRequest request = new PostingCopyThreadServerRequest();

        ServerRequestParams params = PostingCopyThreadServerRequest.createServerRequestParams(p1, p2);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * No params are set; the request gets only the listener.
     */
    public CountryListServerRequest buildCountryListServerRequest(ServerRequestListener listener) {
        CountryListServerRequest request = new CountryListServerRequest();

        request.setServerRequestListener(listener);

        return request;

    }

    /**
     * Unlike the forum and rules builders, this one puts the page into the params together with
     * the album id. The request is returned as a PaginableServerRequest.
     */
    public PaginableServerRequest buildAlbumPictureServerRequest(int albumId, int page, ServerRequestListener listener) {
        AlbumPictureServerRequest request = new AlbumPictureServerRequest();

        ServerRequestParams params = AlbumPictureServerRequest.createAlbumPictureRequestParams(albumId, page);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The picture id, an int, is the only value in the params.
     */
    public AlbumUserServerRequest buildAlbumUserServerRequest(int picId, ServerRequestListener listener) {
        AlbumUserServerRequest request = new AlbumUserServerRequest();

        ServerRequestParams params = AlbumUserServerRequest.createAlbumUserRequestParams(picId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The email and message are forwarded in that order.
     */
    public ReportSendEmailServerRequest buildReportSendemailServerRequest(String email, String message, ServerRequestListener listener) {
        ReportSendEmailServerRequest request = new ReportSendEmailServerRequest();

        ServerRequestParams params = ReportSendEmailServerRequest.createServerRequestParams(email, message);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Forwards three strings in order, following the same pattern as the plain report builder but
     * with its own request class.
     */
    public AlbumReportSendEmailServerRequest buildAlbumReportSendemailServerRequest(String param1, String param2, String param3, ServerRequestListener listener) {
        AlbumReportSendEmailServerRequest request = new AlbumReportSendEmailServerRequest();

        ServerRequestParams params = AlbumReportSendEmailServerRequest.createServerRequestParams(param1, param2, param3);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The forum choice is the only value in the params. The listener comes first in this
     * signature.
     */
    public ViewSubscriptionServerRequest buildViewSubscriptionServerRequest(ServerRequestListener listener,String forumChoice) {
        ViewSubscriptionServerRequest request = new ViewSubscriptionServerRequest();

        ServerRequestParams params = ViewSubscriptionServerRequest.createRequestParams(forumChoice);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The folder id, an int, and the message are forwarded in that order.
     */
    public PrivateSendEmailServerRequest buildPrivateSendemailServerRequest(int folderId, String message, ServerRequestListener listener) {
        PrivateSendEmailServerRequest request = new PrivateSendEmailServerRequest();

        ServerRequestParams params = PrivateSendEmailServerRequest.createServerRequestParams(folderId, message);
        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The blog id is the only value in the params.
     */
    public BlogPostCommentServerRequest buildBlogPostCommentServerRequest(ServerRequestListener listener,String blogId) {
        BlogPostCommentServerRequest request =new BlogPostCommentServerRequest();

        ServerRequestParams params = BlogPostCommentServerRequest.createServerRequestParams(blogId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;

    }

    /**
     * The comment text comes before the blog id, both in the method and in the factory call.
     */
    public BlogPostPostCommentServerRequest buildBlogPostPostCommentsServerRequest(String comment, String blogId, ServerRequestListener listener) {
        BlogPostPostCommentServerRequest request = new BlogPostPostCommentServerRequest();

        ServerRequestParams params = BlogPostPostCommentServerRequest.createServerRequestParams(comment, blogId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The two strings are split between two places: p2 goes to the VoteCompleteServerRequest
     * constructor and p1 goes into the params. Swapping them at a call site puts each value in the
     * wrong place.
     */
    public VoteCompleteServerRequest buildVoteCompleteServerRequest(ServerRequestListener listener, String p1, String p2) {
        VoteCompleteServerRequest request = new VoteCompleteServerRequest(p2);

        ServerRequestParams params = VoteCompleteServerRequest.createServerRequestParams(p1);

        request.setServerRequestParams(params);

        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Builds a reply request in layers: base reply params, then optional images, then the reply
     * details, then optional attachments. The images are added before the reply details and the
     * attachments after, which differs from the thread builder's order. Keep this sequence unless
     * the params are known to ignore order.
     */
    public NewReplyCompleteServerRequest buildNewReplyCompleteServerRequest(ServerRequestListener listener, String forumId,
                                                                            String message, String threadId, String parsedUrl, boolean isHide, List attachments,
                                                                            List images, String subject) {
        NewReplyCompleteServerRequest request = new NewReplyCompleteServerRequest();

        // The base params come from NewReplyServerRequest's three-argument factory with forumId,
        // message and subject, and the request object is a NewReplyCompleteServerRequest.
        ServerRequestParams params = NewReplyServerRequest.createServerRequestParams(forumId, message,
                 subject);

        // The user id is taken from the authenticator at build time, as in the thread builder.
        String user = ServicesManager.getAuthenticator().getUserId();

        // The boolean becomes a string flag: isHide true gives "1" and false gives "0".
        String hide = isHide ? "1" : "0";

        // Unlike the thread and edit paths, forumId fills the fourth slot here, with nulls in the
        // second, third and fifth and the boolean false. An empty or null list adds nothing.
        if (images != null && !images.isEmpty()) {
            UploadImageServerRequest.addParamsForPostAsExtraInfo(params, null, null,
                    forumId, null, false, images);
        }
        // Adds forum, message, thread, parsed URL, the user id read above and the "1"/"0" hide
        // flag.
        NewReplyPostReplyServerRequest.addParamsAsExtraInfo(params, forumId, message, threadId,
                parsedUrl, user, hide);

        // Attachments use the same slot layout as the images above and are appended only when the
        // list is non-null and non-empty.
        if (attachments != null && !attachments.isEmpty()) {
            NewattachmentManageattachServerRequest.addParamsForPostAsExtraInfo(params, null, null,
                    forumId, null, false, attachments);
        }

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }

    /**
     * Passes its three strings straight to the same NewReplyServerRequest factory used by the
     * complete reply builder.
     */
    public NewReplyServerRequest buildNewReplyServerRequest(ServerRequestListener listener, String param1, String param2,
                                                            String message) {
        NewReplyServerRequest request = new NewReplyServerRequest();

        ServerRequestParams params = NewReplyServerRequest.createServerRequestParams(param1, param2, message);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;
    }

    /**
     * Two int ids and three strings go to createNewPictureServerRequestParams in order. The
     * concrete type is returned as ServerRequest.
     */
    public ServerRequest buildAlbumNewPictureRequest(int albumId, int picId, String param1, String param2, String param3, ServerRequestListener listener) {
        AlbumUpdatePicturesServerRequest request = new AlbumUpdatePicturesServerRequest();

        ServerRequestParams params = AlbumUpdatePicturesServerRequest.createNewPictureServerRequestParams(albumId,
                picId, param1, param2, param3);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The message comes first, then the album id and picture id, both here and in the factory.
     */
    public ServerRequest buildAlbumPictureNewCommentServerRequest(String message, int albumId, int picId, ServerRequestListener listener) {
        PictureCommentMessageServerRequest request = new PictureCommentMessageServerRequest();

        ServerRequestParams params = PictureCommentMessageServerRequest.createServerRequestParams(message, albumId, picId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Builds a server request, in this case {@link LoginServerRequest} request,
     * and sets the request listener with the passed server request event listener.
     *
     * @param lt an implementation of {@link ServerRequestListener}
     * @return the Login server request
     */
    public LoginServerRequest buildLoginServerRequest(ServerRequestListener lt, String login, String pwd) {
        // Here the one-argument LoginServerRequest constructor is given null, while the other
        // overload uses the no-argument constructor.
        LoginServerRequest lsr = new LoginServerRequest(null);
        ServerRequestParams params = LoginServerRequest.createServerRequestParams(login, pwd);
        lsr.setServerRequestParams(params);
        lsr.setServerRequestListener(lt);
        return lsr;
    }

    /**
     * The six strings go to the six-argument factory in the same order. This overload and the
     * credential overload above differ only in how many strings they take.
     */
    public LoginServerRequest buildLoginServerRequest(ServerRequestListener lt, String regapproved, String regapprovaldep, String referer, String lsse,
                                                      String subm,String homeurl ) {
        LoginServerRequest request = new LoginServerRequest();

        ServerRequestParams params = LoginServerRequest.createServerRequestParams(regapproved, regapprovaldep, referer, lsse, subm,homeurl);

        request.setServerRequestParams(params);
        request.setServerRequestListener(lt);

        return request;
    }

    /**
     * A shortcut to the full update. The factory's fourth slot and its seventh to tenth slots get
     * empty strings, while param4 and param5 land in the fifth and sixth slots. It therefore
     * builds the same params as the ten-argument overload called with param6 through param10 all
     * set to "".
     */
    public UpdateProfileServerRequest buildUpdateProfileServerRequest(String param1, String param2, String param3,
                                                                      String param4, String param5,ServerRequestListener listener) {
        UpdateProfileServerRequest request = new UpdateProfileServerRequest();

        ServerRequestParams params = UpdateProfileServerRequest.createUpdateProfileRequestParams(param1, param2,param3,"",
                param4, param5,"","","","");

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The factory order is not the parameter order: param6 fills the fourth slot, ahead of param4
     * and param5, and param7 to param10 fill the last four. For example, arguments
     * (a,b,c,d,e,f,g,h,i,j) reach the factory as (a,b,c,f,d,e,g,h,i,j).
     */
    public UpdateProfileServerRequest buildUpdateProfileServerRequest(String param1, String param2, String param3,
                                                                      String param4, String param5, String param6, String param7,
                                                                      String param8, String param9, String param10, ServerRequestListener listener) {
        UpdateProfileServerRequest request = new UpdateProfileServerRequest();

        ServerRequestParams params = UpdateProfileServerRequest.createUpdateProfileRequestParams(param1, param2, param3, param6,
                param4, param5, param7, param8, param9, param10);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The edit-profile params factory takes no arguments.
     */
    public EditProfileServerRequest buildEditProfileServerRequest(ServerRequestListener listener) {
        EditProfileServerRequest request = new EditProfileServerRequest();

        ServerRequestParams params = EditProfileServerRequest.createEditProfileRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * Returns an UploadServerRequest driven by an UploadServerRequestListener. The file path is
     * the only value in the params.
     */
    public UploadServerRequest buildProfileUpdateAvatarRequest(String filePath, UploadServerRequestListener listener) {
        ProfileUpdateAvatarServerRequest request = new ProfileUpdateAvatarServerRequest();

        ServerRequestParams params = ProfileUpdateAvatarServerRequest.createServerRequestParams(filePath);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * The misspelled name is the real method name. The user-group params factory takes no
     * arguments.
     */
    public UserGroupsServerRequest bulidUserGroupsServerRequest(ServerRequestListener listener) {
        UserGroupsServerRequest request = new UserGroupsServerRequest();

        ServerRequestParams params = UserGroupsServerRequest.createServerRequestParams();

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }

    /**
     * The title, caption and user id go to the factory in that order.
     */
    public AlbumUpdateAlbumServerRequest buildAlbumUpdateAlbumServerRequest(String title, String caption, String userId, ServerRequestListener listener) {
        AlbumUpdateAlbumServerRequest request = new AlbumUpdateAlbumServerRequest();

        ServerRequestParams params = AlbumUpdateAlbumServerRequest.createAlbumUpdateAlbumRequestParams(title, caption, userId);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;
    }

    /**
     * An upload request whose params hold the album id, file path, title and description, in that
     * order.
     */
    public UploadServerRequest buildAlbumUploadPictureRequest(int albumId, String filePath, String title, String desc, UploadServerRequestListener listener) {
        AlbumUploadPictureServerRequest request = new AlbumUploadPictureServerRequest();

        ServerRequestParams params = AlbumUploadPictureServerRequest.createServerRequestParams(albumId, filePath, title, desc);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);

        return request;

    }

    // *****************************************Inline mod edits -start
    // here********************************************************************

    public InlinemodUnstickServerRequest buildInlinemodUnstickServerRequest(List inlinemodValues, ServerRequestListener listener) {
        // Only the unstick factory builds the params; no spam extra info is appended.
        InlinemodUnstickServerRequest inlinemodServerRequest = new InlinemodUnstickServerRequest();

        ServerRequestParams params = InlinemodUnstickServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;

    }

    /**
     * After the undelete-post params are built, the spam extra info is appended from the same
     * list.
     */
    public InlinemodUndeletePostServerRequest buildInlinemodUndeletePostServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodUndeletePostServerRequest inlinemodServerRequest = new InlinemodUndeletePostServerRequest();

        ServerRequestParams params = InlinemodUndeletePostServerRequest.createServerRequestParams(inlinemodValues);

        InlinemodDoDeleteSpamServerRequest.addParamsAsExtraInfo(params, inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * Unlike the undelete-post builder, nothing is appended after the factory call.
     */
    public InlinemodUndeleteThreadServerRequest buildInlinemodUndeleteThreadServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodUndeleteThreadServerRequest inlinemodServerRequest = new InlinemodUndeleteThreadServerRequest();

        ServerRequestParams params = InlinemodUndeleteThreadServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * Appends the spam extra info after the unapprove-post params, just as the approve-post
     * builder does.
     */
    public InlinemodUnapprovePostServerRequest buildInlinemodUnapprovePostServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodUnapprovePostServerRequest inlinemodServerRequest = new InlinemodUnapprovePostServerRequest();

        ServerRequestParams params = InlinemodUnapprovePostServerRequest.createServerRequestParams(inlinemodValues);

        InlinemodDoDeleteSpamServerRequest.addParamsAsExtraInfo(params, inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * The thread variant appends no spam extra info, unlike the post variant above.
     */
    public InlinemodUnapproveThreadServerRequest buildInlinemodUnapproveThreadServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodUnapproveThreadServerRequest inlinemodServerRequest = new InlinemodUnapproveThreadServerRequest();

        ServerRequestParams params = InlinemodUnapproveThreadServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * The approve-post params get the spam extra info appended from the same list.
     */
    public InlinemodApprovePostServerRequest buildInlinemodApprovePostServerRequest(List inlinemodValues,
                                                                                    ServerRequestListener listener) {
        InlinemodApprovePostServerRequest inlinemodServerRequest = new InlinemodApprovePostServerRequest();

        ServerRequestParams params = InlinemodApprovePostServerRequest.createServerRequestParams(inlinemodValues);

        InlinemodDoDeleteSpamServerRequest.addParamsAsExtraInfo(params, inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;

    }

    /**
     * Like the other thread-level moderation builders, this one appends no spam extra info.
     */
    public InlinemodApproveThreadServerRequest buildInlinemodApproveThreadServerRequest(List inlinemodValues,
                                                                                        ServerRequestListener listener) {
        InlinemodApproveThreadServerRequest inlinemodServerRequest = new InlinemodApproveThreadServerRequest();

        ServerRequestParams params = InlinemodApproveThreadServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * The approve-attachments params also get the spam extra info appended.
     */
    public InlinemodApproveAttachmentsServerRequest buildInlinemodApproveAttachmentsServerRequest(List inlinemodValues,
                                                                                                  ServerRequestListener listener) {
        InlinemodApproveAttachmentsServerRequest inlinemodServerRequest = new InlinemodApproveAttachmentsServerRequest();

        ServerRequestParams params = InlinemodApproveAttachmentsServerRequest.createServerRequestParams(inlinemodValues);

        InlinemodDoDeleteSpamServerRequest.addParamsAsExtraInfo(params, inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * Unlike approve-attachments, the unapprove-attachments builder appends nothing after the
     * factory call.
     */
    public InlinemodUnapproveAttachmentsServerRequest buildInlinemodUnapproveAttachmentsServerRequest(
            List inlinemodValues, ServerRequestListener listener) {
        InlinemodUnapproveAttachmentsServerRequest inlinemodServerRequest = new InlinemodUnapproveAttachmentsServerRequest();

        ServerRequestParams params = InlinemodUnapproveAttachmentsServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }

    /**
     * The selected values, the target forum id and a further id are forwarded to the copy-post
     * factory in that order.
     */
    public InlinemodDoCopyPostServerRequest buildInlinemodDoCopyPostServerRequest(List inlinemodValues, String forumId,
                                                                                  String id, ServerRequestListener listener) {
        InlinemodDoCopyPostServerRequest inlinemodServerRequest = new InlinemodDoCopyPostServerRequest();

        ServerRequestParams params = InlinemodDoCopyPostServerRequest.createServerRequestParams(inlinemodValues, forumId,
                id);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);

        return inlinemodServerRequest;

    }

    /**
     * Takes the same arguments as the copy-post builder but uses the move-post request class and
     * its factory.
     */
    public InlinemodDoMovePostServerRequest buildInlinemodDoMovePostServerRequest(List inlinemodValues, String forumId,
                                                                                  String id, ServerRequestListener listener) {
        InlinemodDoMovePostServerRequest inlinemodServerRequest = new InlinemodDoMovePostServerRequest();

        ServerRequestParams params = InlinemodDoMovePostServerRequest.createServerRequestParams(inlinemodValues, forumId,
                id);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);

        return inlinemodServerRequest;
    }

    /**
     * The close params come only from the selected values.
     */
    public InlinemodCloseServerRequest buildInlinemodCloseServerRequest(List inlinemodValues, ServerRequestListener listener) {
        InlinemodCloseServerRequest inlinemodServerRequest = new InlinemodCloseServerRequest();

        ServerRequestParams params = InlinemodCloseServerRequest.createServerRequestParams(inlinemodValues);

        inlinemodServerRequest.setServerRequestParams(params);
        inlinemodServerRequest.setServerRequestListener(listener);
        return inlinemodServerRequest;
    }



    // ************************inline mode edits- end here***************************************************/

    public ThirdLoginServerRequest buildThirdLoginServerRequest(ServerRequestListener listener, String accessToken,String appcode,String loginType,
                                                                String usedBy, String deviceId,String model,String imcategory,String password,String countrycode,
                                                                String callingcode,String mobilenumber,String requestCounter,
                                                                String imeiType,String extraParam) {
        // All fourteen values, from the access token through extraParam, are strings and reach the
        // factory in the same order as the method parameters, so adding or moving a parameter
        // requires the same change on both sides.
        ThirdLoginServerRequest request = new ThirdLoginServerRequest();

        ServerRequestParams params = ThirdLoginServerRequest.createServerRequestParams(accessToken, appcode, loginType, usedBy,
                deviceId,model,imcategory,password,countrycode,callingcode,mobilenumber,requestCounter,imeiType,extraParam);

        request.setServerRequestParams(params);
        request.setServerRequestListener(listener);
        return request;

    }


}
