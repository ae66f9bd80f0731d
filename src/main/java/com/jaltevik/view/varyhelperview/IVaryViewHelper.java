package com.jaltevik.view.varyhelperview;

import android.content.Context;
import android.view.View;

/**
 * 接口，定义了替换页面的常用方法
 */

public interface IVaryViewHelper {
 /**
  * 显示布局
  */
 void showLayout(View view);

 /**
  * 根据layoutId获取布局并显示
  */
 View inflate(int layoutId);

 /**
  * 恢复原始布局
  */
 void restoreView();

 /**
  * 获取现在显示的布局
  */
 View getCurrentLayout();

 /**
  * 获取替换布局控制类
  */
 View getView();

 /**
  * @return 上下文管理
  */
 Context getContext();
}
