/*
 * Declares the handles for the video playback screen: a media player view and a loading indicator,
 * which the constructor stores in public final fields. The static inflate overloads create the
 * activity_play_video tree through inflateInternal. The bind overloads wrap a tree that already
 * exists, and the shorter overloads supply DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.elrotia.widgets.loading.LoadingIndicatorView;

import net.elrotia.shop.R;

public abstract class ActivityPlayVideoBinding extends ViewDataBinding {
    @NonNull
    public final LoadingIndicatorView loading;
    @NonNull
    public final PlayerView playerView;

    /**
     * Views arrive in field-name order, loading before playerView, whatever slots the subclass
     * found them in.
     */
    public ActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingIndicatorView loading, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.playerView = playerView;
    }

    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast is valid only because the layout id passed is activity_play_video.
        return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends up passing a null parent and false, so the tree is created detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, null, false, component);
    }

    public static ActivityPlayVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_play_video.
        return (ActivityPlayVideoBinding)bind(component, view, R.layout.activity_play_video);
    }
}
