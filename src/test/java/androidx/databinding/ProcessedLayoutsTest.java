package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.elrotia.widgets.R;
import com.gx.k_user.databinding.UserActivityLoginPasswordBinding;
import com.elrotia.widgets.databinding.DialogFragmentWebviewBinding;
import com.elrotia.widgets.databinding.LayoutPartLoadingBinding;
import com.elrotia.widgets.databinding.ViewLoadingNoDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Inflates processed layouts through DataBindingUtil, so each goes through the mapper chain to its
 * binding class, and checks that the bound views are there and that a variable set by its BR id
 * reaches the view bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessedLayoutsTest {
  // Screens inflate with the app theme of the activity that shows them.
  private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), net.elrotia.shop.R.style.AppTheme);
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void layoutsInflateToTheirBindingsWithTheirViews() {
    ViewLoadingNoDataBinding noData = DataBindingUtil.inflate(inflater, R.layout.view_loading_no_data, null, false);
    assertNotNull(noData.btnEmpty);
    assertNotNull(noData.ivNoData);
    assertNotNull(noData.tvNoDataDesc);

    // A merge layout binds the views it adds to its parent.
    FrameLayout parent = new FrameLayout(context);
    LayoutPartLoadingBinding partLoading = DataBindingUtil.inflate(inflater, R.layout.layout_part_loading, parent, true);
    assertNotNull(partLoading.smallLoadingView);
    assertNotNull(partLoading.tvTryAgain);
    assertTrue(parent.getChildCount() > 0);

    // An included layout gets its own binding inside the including one.
    UserActivityLoginPasswordBinding login = DataBindingUtil.inflate(inflater, com.gx.k_user.R.layout.user_activity_login_password, null, false);
    assertNotNull(login.etUserName);
    assertNotNull(login.btLogin);
    assertNotNull(login.includeViewThirdLogin.llGoogle);
    assertNotNull(login.includeViewThirdLogin.llFacebook);
  }

  @Test
  public void variableSetByItsBrIdRebindsTheView() {
    DialogFragmentWebviewBinding webview = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_webview, null, false);
    View progress = webview.getRoot().findViewById(R.id.progress_bar);
    assertTrue(webview.setVariable(com.elrotia.widgets.BR.isLoading, true));
    webview.executePendingBindings();
    assertEquals(View.VISIBLE, progress.getVisibility());
    webview.setVariable(com.elrotia.widgets.BR.isLoading, false);
    webview.executePendingBindings();
    assertEquals(View.GONE, progress.getVisibility());
  }

  /**
   * Every layout in the processed form (a root tagged layout/<name>_0) whose binding class is in the
   * build comes back from DataBindingUtil as that binding: its package's mapper names it, and the
   * views carry the classes the binding casts them to. Views of the app read its settings, so the
   * app is started (in the sandbox of the app's tests, which draw natively).
   */
  @Test
  @Config(application = net.elrotia.shop.base.BaseApplication.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void everyBindingInTheBuildInflatesThroughDataBindingUtil() throws Exception {
    List<String> faults = new ArrayList<>();
    int checked = 0;
    for (Field field : net.elrotia.shop.R.layout.class.getFields()) {
      int layoutId = field.getInt(null);
      XmlResourceParser parser;
      try {
        parser = context.getResources().getLayout(layoutId);
      } catch (Resources.NotFoundException onlyInAnotherConfiguration) {
        continue;
      }
      boolean merge = false;
      boolean processed = false;
      for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT && !processed; event = parser.next()) {
        if (event != XmlPullParser.START_TAG) continue;
        if (parser.getDepth() == 1) merge = "merge".equals(parser.getName());
        String tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        processed = ("layout/" + field.getName() + "_0").equals(tag);
      }
      parser.close();
      Class<?> bindingClass = processed ? bindingClassOf(field.getName()) : null;
      if (bindingClass == null) continue;
      checked++;
      try {
        ViewDataBinding binding = merge
            ? DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), true)
            : DataBindingUtil.inflate(inflater, layoutId, null, false);
        if (!bindingClass.isInstance(binding)) faults.add(field.getName() + " -> " + binding);
      } catch (RuntimeException e) {
        Throwable cause = e;
        while (cause.getCause() != null) cause = cause.getCause();
        faults.add(field.getName() + " -> " + cause + " at " + cause.getStackTrace()[0]);
      }
    }
    assertEquals(faults.size() + " of " + checked + ": " + String.join("\n", faults), 0, faults.size());
    assertTrue(checked > 100);
  }

  private static final String[] BINDING_PACKAGES = {"net.elrotia.shop", "com.gx.k_user", "com.elrotia.k_address",
      "com.elrotia.k_msg", "com.elrotia.base", "com.elrotia.data", "com.elrotia.pay", "com.elrotia.widgets"};

  private static Class<?> bindingClassOf(String layout) {
    StringBuilder name = new StringBuilder();
    for (String part : layout.split("_")) {
      if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    for (String pkg : BINDING_PACKAGES) {
      try {
        return Class.forName(pkg + ".databinding." + name + "BindingImpl");
      } catch (ClassNotFoundException notThere) {
        // the next package
      }
    }
    return null;
  }
}
