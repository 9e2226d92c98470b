/*
 * Empty AppGlideModule subclass, so Glide runs with its default configuration.
 */
package com.belsatec.user.base;

import com.bumptech.glide.module.AppGlideModule;

public class BaseGlideConfig extends AppGlideModule {
}
