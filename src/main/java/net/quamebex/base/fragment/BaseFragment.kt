package net.quamebex.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.transsion.tecnospot.utils.LoadingDialogUtils

/**
 * Base of the View fragments: inflates the fragment's layout and binds its views, then runs its
 * setup (initData, initView, initViews, initListener), as BaseActivity does for the screens.
 */
abstract class BaseFragment : Fragment() {

    protected abstract fun getLayoutId(): Int

    protected open fun initData() {
    }

    protected open fun initView() {
    }

    protected open fun initViews() {
    }

    protected open fun initListener() {
    }

    /** The host screen's loading dialog; it says loading whatever the message. */
    protected fun showLoading(message: String?) {
        LoadingDialogUtils.show(activity)
    }

    protected fun dismissLoading() {
        LoadingDialogUtils.dismiss()
    }

    protected fun hideLoading() = dismissLoading()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        initData()
        initView()
        initViews()
        initListener()
    }
}
