// What Glide's annotation processor would generate for BaseGlideConfig (the app's GlideRequests).
package com.belsatec.user.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequests extends RequestManager {
    /**
     * Hands all four arguments to RequestManager unchanged. The subclass adds no fields or
     * overrides, so its requests behave exactly as the base manager's.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
