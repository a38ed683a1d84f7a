/*
 * Builds a forum search screen in Compose: a toolbar with a search field bound to `model.mutex`,
 * then, once a query exists, a tab row and one result page for posts, topics or users. One
 * `ForumSearchPageModel`, remembered by `ForumSearchPage`, is passed to every composable here and
 * shared by them. Its `currentPageIndex` picks the page, and `postResults`, `topicResults` and
 * `userResults` hold each page's loading state. Typing drives `searchPosts` directly. The topic
 * and user pages search the current text when they first appear while still `Initial`. Every page
 * retries through the same search call from `ReloadableContent`'s reload.
 */
@file:JvmName("ForumSearchPageKt")

package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.OsSearchField
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

@Composable
fun ForumSearchPage() {
  // `remember` without keys keeps one model for as long as this page stays in composition, so
  // switching tabs or typing never recreates it and earlier results stay cached.
  val model = remember { ForumSearchPageModel() }
  // Each tab shown, the first one included, is tracked as a search_tab_click. The tracked index
  // follows the tracking's tab order (posts, users, topics), so topics and users swap.
  LaunchedEffect(model) {
    // `snapshotFlow` emits only when the mapped value changes, so tapping the already selected tab
    // sends no second event; for example, going from page 0 to page 1 emits 0 and then 2.
    snapshotFlow { when (val page = model.currentPageIndex.value) { 1 -> 2; 2 -> 1; else -> page } }
      .collect(SearchTabClickCollector)
  }
  ThemeV2 {
    Column(Modifier.fillMaxSize()) {
      Toolbar(model)
      // The result tabs show once something is typed.
      if (!model.hasSearch) return@Column
      SearchTabRow(model)
      // Indexes 0, 1 and 2 match the label order in `SearchTabRow`; any other value leaves the
      // area below the tabs empty.
      when (model.currentPageIndex.value) {
        0 -> SearchPostPage(model)
        1 -> SearchTopicPage(model)
        2 -> SearchUserPage(model)
      }
    }
  }
}

/**
 * Shows the user results: a count line and one `UserCard` per found user, wrapped in
 * `ReloadableContent` for loading, error and retry.
 */
@Composable
fun SearchUserPage(
  model: ForumSearchPageModel
) {
  val scope = rememberCoroutineScope()
  val os = LocalOsColorScheme.current
  LaunchedEffect(Unit) {
    // Only an `Initial` state starts a search, so coming back to this tab keeps whatever was
    // loaded before; the query is read from the field at that moment.
    if (model.userResults.state.value is LoadingState.Initial) {
      model.searchUsers(model.mutex.text.toString())
    }
  }
  // The content lambda destructures the first two parts of the triple, the total count and the
  // updatable list; the third `Long` is not read here.
  ReloadableContent(
    state = model.userResults.state.value as LoadingState<Triple<Long, UpdatableState<ArrayList<Any>>, Long>>,
    modifier = Modifier
      .background(os.bgPrimary)
      .fillMaxSize(),
    onReload = {
      scope.launch {
        model.searchUsers(model.mutex.text.toString())
      }
    },
  ) { (userTotal, users) ->
    LazyColumn(Modifier.fillMaxSize()) {
      item { FoundResultsText(userTotal) }
      // Each element is cast to `UserInfo` and wrapped in `rememberUpdatedState`, so the card's
      // click handlers read the latest value for that row rather than the one captured when the
      // item was first composed.
      itemsIndexed(users.state.value) { index, user ->
        UserCard(index, rememberUpdatedState(user as UserInfo), model)
      }
    }
  }
}

/**
 * Shows the topic results the same way as the user page, with each topic rendered by `TopicItem`
 * with the model so its follow button appears.
 */
@Composable
fun SearchTopicPage(
  model: ForumSearchPageModel
) {
  val scope = rememberCoroutineScope()
  val os = LocalOsColorScheme.current
  LaunchedEffect(Unit) {
    // As on the other pages, a search runs only if this tab has never loaded, using the current
    // field text.
    if (model.topicResults.state.value is LoadingState.Initial) {
      model.searchTopics(model.mutex.text.toString())
    }
  }
  ReloadableContent(
    state = model.topicResults.state.value as LoadingState<Triple<Long, UpdatableState<ArrayList<Any>>, Long>>,
    modifier = Modifier
      .background(os.bgPrimary)
      .fillMaxSize(),
    onReload = {
      scope.launch {
        model.searchTopics(model.mutex.text.toString())
      }
    },
  ) { (topicTotal, topics) ->
    LazyColumn(Modifier.fillMaxSize()) {
      item { FoundResultsText(topicTotal) }
      // Elements are cast to `TopicDetail`; any other element type would throw here.
      items(topics.state.value) { topic ->
        TopicItem(topic as TopicDetail, model)
      }
    }
  }
}

/**
 * Shows the post results; unlike the other two pages, this one is also searched directly from the
 * toolbar while the tab is visible.
 */
@Composable
fun SearchPostPage(
  model: ForumSearchPageModel
) {
  val scope = rememberCoroutineScope()
  val os = LocalOsColorScheme.current
  LaunchedEffect(Unit) {
    // Covers the case where the posts tab becomes visible again after its state is still
    // `Initial`, such as right after the tab row first appears.
    if (model.postResults.state.value is LoadingState.Initial) {
      model.searchPosts(model.mutex.text.toString())
    }
  }
  ReloadableContent(
    state = model.postResults.state.value as LoadingState<Triple<Long, UpdatableState<ArrayList<Any>>, Long>>,
    modifier = Modifier
      .background(os.bgPrimary)
      .fillMaxSize(),
    onReload = {
      scope.launch {
        model.searchPosts(model.mutex.text.toString())
      }
    },
  ) { (postTotal, posts) ->
    LazyColumn(Modifier.fillMaxSize()) {
      item { FoundResultsText(postTotal) }
      items(posts.state.value) { post ->
        PostItem(post as Post)
      }
    }
  }
}

/**
 * Builds the top bar with an icon button that pops the navigator, the search field and a second
 * icon button that also pops; it also keeps `hasSearch` in step with the field text.
 */
@Composable
fun Toolbar(
  model: ForumSearchPageModel
) {
  val os = LocalOsColorScheme.current
  val navigator = LocalNavigatorController.current
  val focus = remember { FocusRequester() }
  // `requestFocus` throws if the requester is not attached yet. The loop counts failures in
  // `term`, breaks on the first success, and gives up after three failed tries with no delay
  // between them.
  LaunchedEffect(Unit) {
    var term = 0
    do {
      try {
        focus.requestFocus()
        break
      } catch (e: Exception) {
        e.printStackTrace()
        term++
      }
    } while (term < 3)
  }

  Row(
    Modifier
      .fillMaxWidth()
      .statusBarsPadding()
      .heightIn(min = 54.dp)
      .padding(start = 0.dp, end = 12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Spacer(Modifier.width(6.dp))
    // The label is a glyph from `TranIconFont`. It is mirrored for right-to-left layouts, clipped
    // to a circle for the ripple, and kept at least 32 dp for a usable touch target.
    Text(
      "\ue973",
      modifier = Modifier
        .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
        .mirrorForRtl()
        .clip(CircleShape)
        .clickable {
          navigator.pop()
        }
        .padding(4.dp)
        .wrapContentSize(Alignment.Center),
      style = TextStyle(
        color = os.textPrimary,
        fontSize = 18.sp,
        fontFamily = TranIconFont.fontFamily
      )
    )
    Spacer(Modifier.width(6.dp))
    // Keeps the search state in step with the typed query
    LaunchedEffect(Unit) {
      // Each distinct text value is handled in turn. Clearing the field sets `hasSearch` to false,
      // which makes `ForumSearchPage` hide the tabs and result pages.
      snapshotFlow { model.mutex.text.toString() }.collect { query ->
        if (query.isEmpty()) {
          model.hasSearch = false
        } else {
          model.hasSearch = true
          // Typing starts a search only while the posts tab (0) is shown; the other tabs search
          // when their page first appears.
          if (model.currentPageIndex.value == 0) {
            model.searchPosts(query)
          }
        }
      }
    }
    // The `focusRequester` modifier attaches the requester that the startup effect above tries to
    // focus, so the keyboard can open with the page.
    OsSearchField(
      Modifier
        .weight(1f)
        .focusRequester(focus),
      Modifier,
      model.mutex,
      stringResource(id = R.string.search),
    )
    Spacer(Modifier.width(8.dp))
    // A transparent circular box around a second icon-font glyph; its click pops the navigator
    // just as the leading icon does.
    OsClickableBox(
      modifier = Modifier
        .clip(CircleShape)
        .background(Color.Transparent, CircleShape),
      contentPadding = PaddingValues(12.dp, 6.dp),
      content = {
        Text(
          "\ue978",
          style = TextStyle(
            color = os.textPrimary,
            fontSize = 22.sp,
            fontFamily = TranIconFont.fontFamily
          )
        )
      },
      onClick = {
        navigator.pop()
      },
    )
  }
}

@Composable
fun FoundResultsText(resultCount: Long) {
  val os = LocalOsColorScheme.current
  val pattern = stringResource(id = R.string.found_n_results)
  // The text is recomputed only when the pattern or count changes. If `String.format` throws, for
  // example on a placeholder that does not fit a `Long`, the line shows an empty string instead of
  // crashing; a pattern with one `%d` and a count of 5 yields that pattern with 5 filled in.
  val text = remember(pattern, resultCount) {
    runCatching {
      String.format(pattern, resultCount)
    }.getOrNull() ?: ""
  }
  Text(
    text,
    style = CustomFont.defaultStyle.copy(
      color = os.textTertiary
    ),
    modifier = Modifier.padding(12.dp),
    maxLines = 1,
  )
}

/**
 * Draws one found user: avatar, name, and the fan and post counts separated by a thin bar, plus a
 * follow button. Tapping the card opens that user's page by `uid`.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UserCard(
  index: Int,
  userInfo: State<UserInfo>,
  model: ForumSearchPageModel
) {
  val context = LocalContext.current
  val os = LocalOsColorScheme.current
  val navigator = LocalNavigatorController.current
  val scope = rememberCoroutineScope()
  val shape = cornerShape()
  Row(
    modifier = Modifier
      .clipWithShape(shape)
      .background(os.fillWeakest)
      .clickable {
        // Reading `userInfo.value` inside the click handler uses the current value at tap time.
        SpecialUtil.showUserPage(navigator, userInfo.value.uid)
      }
      .padding(12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    AsyncImage(
      model = ImageRequest.Builder(context)
        .data(userInfo.value.avatarImg)
        .crossfade(true)
        .build(),
      contentDescription = null,
      modifier = Modifier
        .size(48.dp)
        .aspectRatio(1f)
        .clip(CircleShape),
      placeholder = ColorPainter(Color.White),
      contentScale = ContentScale.Crop,
    )
    Spacer(Modifier.width(12.dp))
    Column(
      Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        userInfo.value.userName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = CustomFont.style14.copy(
          color = os.textSecondary,
          fontWeight = FontWeight.Medium
        )
      )
      // The divider is a 1×10 dp bar in the tertiary text colour, placed between the fan and post
      // counts.
      val divider = @Composable {
        Spacer(
          Modifier
            .size(1.dp, 10.dp)
            .background(os.textTertiary)
        )
      }
      FlowRow(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          "${userInfo.value.fansNum}",
          style = CustomFont.defaultStyle.copy(color = os.textTertiary)
        )
        divider()
        Text(
          "${userInfo.value.postNum}",
          style = CustomFont.defaultStyle.copy(color = os.textTertiary)
        )
      }
    }
    Spacer(Modifier.width(12.dp))
    // The logged-in info is read again on every recomposition of the card, with no `remember`.
    val login = TecnoIdLoginModel.getInstance().getLoggedInInfo()
    // One's own card can't be followed.
    FollowButton(
      following = userInfo.value.hasFollowed,
      enabled = login == null || login.userInfo.uid != userInfo.value.uid,
      onClick = {
        scope.launch {
          // The `State` itself is passed, not its value, so the model sees the current user
          // object. The launch runs in this card's scope, which is cancelled if the card leaves
          // composition.
          model.userFollowClick(userInfo)
        }
      }
    )
  }
}

/** The result tabs: posts, topics and users, in the order of the model's page index. */
@Composable
fun SearchTabRow(model: ForumSearchPageModel) {
  val os = LocalOsColorScheme.current
  Row(Modifier.fillMaxWidth().background(os.layerHigh)) {
    // The list order fixes the indexes: 0 for posts, 1 for topics and 2 for users. Tapping a label
    // writes its index straight into `currentPageIndex`, which switches the page and fires the tab
    // tracking in `ForumSearchPage`.
    listOf(R.string.posts, R.string.topics, R.string.users).forEachIndexed { index, label ->
      val selected = model.currentPageIndex.value == index
      Text(
        stringResource(label),
        modifier = Modifier
          .clickable { model.currentPageIndex.value = index }
          .padding(horizontal = 16.dp, vertical = 8.dp),
        maxLines = 1,
        style = CustomFont.style14.copy(
          color = if (selected) os.brandPrimary else os.textTertiary,
          fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
      )
    }
  }
}

/** A found post: its subject; a tap opens it. */
@Composable
fun PostItem(post: Post) {
  val os = LocalOsColorScheme.current
  val navigator = LocalNavigatorController.current
  // The subject is cut to two lines with an ellipsis. The whole full-width row is the tap target
  // that opens the post detail.
  Text(
    post.subject,
    modifier = Modifier
      .fillMaxWidth()
      .clickable { SpecialUtil.showPostDetail(navigator, post, null) }
      .padding(12.dp),
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = CustomFont.style14.copy(color = os.textPrimary)
  )
}

/** A found topic: its name, and with [model] a button that follows or unfollows it. */
@Composable
fun TopicItem(topic: TopicDetail, model: ForumSearchPageModel? = null) {
  val os = LocalOsColorScheme.current
  val scope = rememberCoroutineScope()
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The name is drawn with a leading "#" on a single line and takes all the width left beside
    // the button.
    Text(
      "#${topic.name}",
      modifier = Modifier.weight(1f),
      maxLines = 1,
      style = CustomFont.style14.copy(color = os.textPrimary)
    )
    // Without a model there is no follow button, so the row shows the name alone.
    if (model != null) {
      FollowButton(topic.isFavorite) {
        // `toggleTopicCollect` runs in this row's coroutine scope and is cancelled if the row
        // scrolls out of composition before it finishes.
        scope.launch { toggleTopicCollect(model, topic) }
      }
    }
  }
}
