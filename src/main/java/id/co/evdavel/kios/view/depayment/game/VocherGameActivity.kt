/*
 * Shows a three-column grid of game voucher menus and opens the purchase screen for the tapped
 * game. initView builds an anonymous Adapter over the fixed list from getMenu. Its bindView passes
 * each item and this activity, as listener, to GameMenuVH, so taps come back through onClick,
 * which routes with the item's code.
 */
package id.co.evdavel.kios.view.depayment.game

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.GameMenu
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.GridSpaceItemDecoration
import id.co.evdavel.kios.view.depayment.viewholder.GameMenuVH

class VocherGameActivity : AppCompatActivity(), GameMenuVH.Listener {

    private lateinit var menuAdapter: Adapter<GameMenu, GameMenuVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher_game)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(
            R.id.btn_back
        )?.setOnClickListener {
            onBackPressed()
        }

        menuAdapter = object : Adapter<GameMenu, GameMenuVH>(
            R.layout.item_game,
            GameMenuVH::class.java,
            GameMenu::class.java,
            getMenu()
        ) {
            override fun bindView(holder: GameMenuVH, data: GameMenu?, position: Int) {
                holder.bind(data, this@VocherGameActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_game)?.apply {
            layoutManager = GridLayoutManager(context, 3)
            // Adds item spacing to the grid. initView runs only from onCreate, so the decoration
            // is added once per activity instance.
            addItemDecoration(GridSpaceItemDecoration(8, 16))
            adapter = menuAdapter
        }
    }

    /**
     * Builds a new list on each call with four fixed entries in display order. Each entry pairs a
     * thumbnail drawable with a display name.
     */
    private fun getMenu(): ArrayList<GameMenu> {
        return arrayListOf(
            GameMenu(
                R.drawable.thumb_mlbb, "Mobile Legend"
            ), GameMenu(
                R.drawable.thumb_pubg, "PUBG Mobile"
            ), GameMenu(
                R.drawable.thumb_ff, "Free Fire"
            ), GameMenu(
                R.drawable.thumb_aov, "Arena of Valor"
            )
        )
    }

    /**
     * Reached from GameMenuVH through the listener handed over in bindView.
     */
    override fun onClick(data: GameMenu) {
        Router.depayment.toBuyGame(this, data.code)
    }

}
