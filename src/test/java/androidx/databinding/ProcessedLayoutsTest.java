package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
