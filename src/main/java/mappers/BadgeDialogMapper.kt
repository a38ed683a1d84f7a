/*
 * map writes the four badge fields to a Bundle under fixed keys, and badgeOf reads them back with
 * the same keys.
 */
package mappers

import android.os.Bundle
import com.transsion.lib_domain.entity.BadgeBean

/** A badge to the badge dialog's arguments, and back. */
object BadgeDialogMapper {
    fun map(item: BadgeBean) = Bundle().apply {
        putInt("badgeId", item.badgeId)
        putString("name", item.name)
        putString("img", item.img)
        putInt("wearing", item.wearing)
    }

    /**
     * Missing keys read as 0 and empty strings, never null.
     */
    fun badgeOf(args: Bundle) =
        BadgeBean(args.getInt("badgeId"), args.getString("name").orEmpty(), args.getString("img").orEmpty(), args.getInt("wearing"))
}
