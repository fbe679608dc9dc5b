/*
 * Base activity for the app's screens: it registers each instance with the application-wide
 * activity manager on create and removes it on destroy, and it binds ButterKnife views whenever a
 * layout resource is set. It also offers helpers for status bar styling, the soft keyboard, error
 * prompts and cached view lookup. setColor builds a bar-sized colored view through
 * createStatusView and getStatusBarHeight, and setTransparent consults getNavigationBarHeight.
 * getViewById and findView share the mViews cache, which is never cleared while the activity
 * lives.
 */
package com.garlelor.midezhidian.agent.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import com.garlelor.midezhidian.agent.AppApplication
import com.garlelor.midezhidian.agent.R
import com.garlelor.midezhidian.agent.util.ToastUtil

/**
 * 跟activity继承相关
 */
abstract class BaseActivity : AppCompatActivity() {

    // 存放findViewById的id和对应view的值,提高速度
    private val mViews = SparseArray<View>()

    /**
     * Registration follows super.onCreate, so every created subclass is tracked by AppApplication
     * until onDestroy removes it.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 添加activity管理器
        AppApplication.getInstance().addActivity(this)
    }

    /**
     * Binding runs after the layout is inflated so ButterKnife can resolve annotated views; only
     * this resource-id overload binds, not the View-based setContentView overloads.
     */
    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        //用butterknife管理 activity中的控件resource id
        ButterKnife.bind(this)
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    protected fun setColor(color: Int) {
        // The status bar is made translucent first so content draws under it, and the colored view
        // added below fills that strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            var statusBarView: View? = null
            // With color 0 the method stops after the flag is set, leaving a translucent bar with
            // no colored view behind it.
            if (color == 0) {
                return
            } else {
                statusBarView = createStatusView(this, color)
            }
            val decorView = window.decorView as ViewGroup
            // The view is added to the decor view with a height of getStatusBarHeight, so it sits
            // over the top strip of the window.
            decorView.addView(statusBarView)
            val rootView = findViewById<View>(android.R.id.content) as ViewGroup
            val childView = rootView.getChildAt(0) as ViewGroup
            // This needs setContentView to have run, since the content's first child must exist
            // and be a ViewGroup for the cast. fitsSystemWindows pads that child down by the
            // status bar height so it is not hidden under the colored view.
            childView.fitsSystemWindows = true
            childView.clipToPadding = true
        }
    }

    /**
     * 透明状态栏
     */
    protected fun setTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
        // On Lollipop and later the status bar gets a transparent color. The navigation bar is
        // made translucent only when getNavigationBarHeight returns 0, meaning the device reports
        // a menu or back key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val attributes = window.attributes
            if (getNavigationBarHeight() > 0) {
                attributes.flags = attributes.flags
            } else {
                attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            }
            window.attributes = attributes
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val attributes = window.attributes
            // KitKat has no statusBarColor, so both bars are made translucent through window flags
            // instead.
            attributes.flags = attributes.flags or (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.attributes = attributes
        }
    }

    /**
     * 创建状态栏高度的  占位view
     *
     * @param activity
     * @param color
     * @return
     */
    private fun createStatusView(activity: Activity, color: Int): View {
        val statusBarHeight = getStatusBarHeight()
        val statusBarView = View(activity)
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
        statusBarView.layoutParams = layoutParams
        statusBarView.setBackgroundColor(color)
        return statusBarView
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    fun getStatusBarHeight(): Int {
        // The status bar height is looked up by name as a system dimen in the android package, and
        // it comes back in pixels for the current density.
        val resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 显示或隐藏键盘
     */
    fun showKeyboard(isShow: Boolean) {
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isShow) {
            val currentFocus = currentFocus
            // With no focused view there is nothing to pass to showSoftInput, so the keyboard is
            // toggled on forcibly instead.
            if (currentFocus == null) {
                systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } else {
                systemService.showSoftInput(currentFocus, 0)
            }
        } else {
            if (currentFocus != null) {
                systemService.hideSoftInputFromWindow(
                        currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * 显示错误提示消息,为空时只提示操作错误
     */
    protected fun showErrorDialog(info: String) {
        // Empty or null-free blank info shows only a toast. Otherwise the dialog cannot be
        // cancelled, and its OK button has no listener, so it simply dismisses.
        if (TextUtils.isEmpty(info)) {
            ToastUtil.showResId(R.string.operating_error)
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.operating_hints)
            builder.setMessage(info)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.cp_ok, null)
            builder.show()
        }
    }


    /**
     * 使用这个方法findviewById,找到的view缓存在mViews中
     *
     * @param viewId
     * @return
     */
    private fun <T : View> findView(viewId: Int): T {
        // On a miss, findViewById runs and its result is stored, so later calls with the same id
        // skip the tree search. The cast to T is unchecked.
        var view: View? = mViews[viewId]
        if (view == null) {
            view = findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T
    }

    /**
     * 提供给子类的方法
     *
     * @param viewId
     * @return
     */
    protected fun <T : View> getViewById(viewId: Int): T {
        return findView(viewId)
    }

    public override fun onDestroy() {
        super.onDestroy()
        //移除activity管理器
        AppApplication.getInstance().removeActivity(this)
    }

    /**
     * 获取虚拟按键的高度,没有菜单键和返回键时才有虚拟按键
     *
     * @return
     */
    fun getNavigationBarHeight(): Int {
        // A height is returned only when the device has neither a permanent menu key nor a back
        // key; for example, a phone with a hardware back key gets 0.
        val hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        if (!hasMenuKey && !hasBackKey) {
            val res = this.resources
            //获取NavigationBar的高度
            return res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height",
                    "dimen", "android"))
        }
        return 0
    }
}
