package com.wellevia.tom.thelorrycourier.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * What Glide's annotation processor generates for MyAppGlideModule: the app's RequestOptions type,
 * which GlideRequests applies as its default options. The app declares no GlideExtension, so it adds
 * no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
