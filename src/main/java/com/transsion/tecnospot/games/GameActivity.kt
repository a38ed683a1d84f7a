/*
 * Screen that shows the game list fragment inside the fl_games container. When it is destroyed, it
 * reports a browse event with the user id and how long the screen was open. The base activity's
 * hooks supply the layout and title. createIntent builds the launch intent.
 */
package com.transsion.tecnospot.games

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.games.fragment.GamesFragment
import com.transsion.tecnospot.utils.EventTracker
import com.transsion.tecnospot.utils.UserUtils
import java.util.HashMap

class GameActivity : TECNOBaseActivity(), View.OnClickListener {

    override fun getTitleResId(): String {
        return getString(R.string.game_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The game list is the page's content; a recreated activity keeps the fragment it had.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_games, GamesFragment()).commit()
        }
    }



    override fun onClick(v: View?) {

    }

    companion object {
        fun createIntent(context: Context) = Intent(context, GameActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        val infoEvent = HashMap<String, String>()
        infoEvent["action"] = "game_browse"
        infoEvent["page"] = "game"
        infoEvent["event_ts"] = System.currentTimeMillis().toString() + ""
        // orEmpty stores an empty string when there is no user id, so the map never holds null.
        infoEvent["uid"] = UserUtils.getUserId(this@GameActivity).orEmpty()
        // dur is the number of milliseconds since createTime; created at 1000 and destroyed at
        // 6000 gives "5000".
        infoEvent["dur"] = (System.currentTimeMillis() - createTime).toString()
        EventTracker.track("tspot_common_browse", infoEvent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_games
    }

}
