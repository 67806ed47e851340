package app.imageutil

import android.app.Service
import android.content.Context
import android.view.ContextThemeWrapper

object ServiceContextChecker {

  /**
   * <p>判断传入的上下文，是否源自于 Service</p>
   * <p>当传入参数为继承 {@link ContextThemeWrapper} 时，会自动获取源上下文。</p>
   * <p>如果源上下文为 {@link Service} 类型，则返回 True ,否则返回 false。</p>
   *
   * @param context 传入的 Android 上下文对象
   * @return True 表示上下文源自于 {@link Service}，否则返回 False
   */
  fun isServiceContext(context: Context): Boolean {
    var targetContext = context

    // 如果传入对象为 Theme 类型上下文,则获取其基础上下文
    if (context is ContextThemeWrapper) {
      targetContext = (context as ContextThemeWrapper).baseContext
    }
    return Service::class.java.isInstance(targetContext)
  }

}
