package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.passwords.list.PasswordListFragment
import com.valvira.manager.passwords.features.setting.SettingFragment
import features.create.CreatePasswordFragment
import recover.RecoverFragment

/**
 * The four pages of MainActivity, in the order of its tabs: list, create, recover, settings.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PasswordListFragment()
        1 -> CreatePasswordFragment()
        2 -> RecoverFragment()
        else -> SettingFragment()
    }
}
