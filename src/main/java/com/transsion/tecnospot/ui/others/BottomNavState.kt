package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The home screen's bottom navigation: four tab items and the centre (publish) item, each a state
 * that the screen fills from the app configuration, the selected tab, and whether the video page
 * (drawn dark) is in front.
 */
class BottomNavState {

    /** One button: its label, its icons (plain, selected, dark) and what a tap does. */
    data class Item(
        val title: String = "",
        val icon: String? = null,
        val selectedIcon: String? = null,
        val darkIcon: String? = null,
        val id: String? = null,
        val onClick: (() -> Unit)? = null,
    )

    private val items = List(4) { mutableStateOf(Item()) }
    private val centerItem = mutableStateOf(Item())
    private val selected = mutableIntStateOf(0)
    private val videoPage = mutableStateOf(false)

    fun items(): List<MutableState<Item>> = items

    fun centerItem(): MutableState<Item> = centerItem

    fun selectedIndex(): Int = selected.intValue

    fun isVideoPage(): Boolean = videoPage.value

    fun select(index: Int) {
        selected.intValue = index
    }

    fun setVideoPage(videoPage: Boolean) {
        this.videoPage.value = videoPage
    }

    /** Empties every item, before the items are filled from a new configuration. */
    fun reset() {
        items.forEach { it.value = Item() }
        centerItem.value = Item()
    }
}

private fun BottomNavState.Item.toButtonConfig() = MainBottomNavBarButtonConfig(
    name = title,
    icon = icon,
    iconChecked = selectedIcon ?: icon,
    iconDark = darkIcon,
    id = id,
    onTap = onClick,
)

/**
 * The bar for the View home screen: draws [state] with [MainBottomNavBar]. Items left empty (no
 * icon) are not shown; the centre button shows once it has an icon.
 */
@Composable
fun MainBottomNavBar(state: BottomNavState) {
    val model = remember { MainBottomNavBarModel() }
    model.tabs.state.value = state.items().map { it.value }.filter { it.icon != null }.map { it.toButtonConfig() }
    model.centerButton.state.value = state.centerItem().value.takeIf { it.icon != null }?.toButtonConfig()
    model.selectedIndex.value = state.selectedIndex()
    model.visible.value = state.isVideoPage()
    MainBottomNavBar(Modifier, model)
}
