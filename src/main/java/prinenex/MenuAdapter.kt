/*
 * Lists Menu items as text rows in a RecyclerView, one row per list entry. Taps are reported
 * through onItemClick along with hotSpotName. Each row's label shows the item's name as both text
 * and content description.
 */
package prinenex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Menu
import brand2.Brand
import app.config.BrandConfig

class MenuAdapter(
      private var hotSpotName: String,
      private var menuList: List<Menu>,
      val onItemClick: (Menu, String) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

   override fun getItemCount(): Int {
      return menuList.size
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
      return MenuViewHolder(
            LayoutInflater.from(parent.context)
                  .inflate(R.layout.adapteritem_item_featured_menu, parent, false)
      )
   }

   override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
      holder.label.text = menuList[position].name
      holder.label.contentDescription = menuList[position].name
      val brand = BrandConfig.getInstance().brand
      // The style is picked on each bind from the current brand. Only Brand.OldNavy changes the
      // text appearance; other brands leave the layout's own style untouched.
      when (brand) {
         Brand.OldNavy -> {
            holder.label.setTextAppearance(R.style.FontStyle_Default_XMedium)
         }
         else -> {
         }
      }
   }

   inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
      val label: TextView = view.findViewById(R.id.text_view_menu_name)

      init {
         view.setOnClickListener(this)
      }

      override fun onClick(v: View?) {
         // Finds the item from the holder's position at click time, not from a position saved when
         // the row was bound.
         onItemClick(menuList[adapterPosition], hotSpotName)
      }
   }
}
