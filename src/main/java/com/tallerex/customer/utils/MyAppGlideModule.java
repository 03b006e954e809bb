package com.tallerex.customer.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp (in this package) from
 * it; GlideApp.with(context) is Glide.with(context) with the generated typed request builders.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
