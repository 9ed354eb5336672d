/*
 * Subclasses Glide's RequestManager so that every builder method hands back the typed GlideRequest
 * instead of the plain request builder. The single factory is as(), which builds a GlideRequest.
 * The other overrides call the inherited method and downcast the result. In Glide the inherited
 * asBitmap, asDrawable, load and download calls get their builder through as(), which is why those
 * casts hold. The default-option setters return this same manager, and setRequestOptions makes
 * sure stored defaults are always GlideOptions, so later chained calls keep the generated option
 * methods.
 */
package com.wellevia.tom.thelorrycourier.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * This class extends {@link RequestManager}, so {@link RequestManager} APIs
 * (i.e. {@code load}) are directly accessible here.
 * <p>
 * The methods in this class return {@link GlideRequest} instead of the plain request builder,
 * and default request options are always applied as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    /**
     * Adds no state of its own; all four arguments are passed unchanged to RequestManager.
     */
    public GlideRequests(
            @NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed request starts here, so this is the one place that decides the concrete
        // builder class; returning anything other than GlideRequest would make the downcasts below
        // throw ClassCastException.
        return new GlideRequest<>(glide, /*requestManager=*/ this, resourceClass, context);
    }

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast holds because the base method returns the manager it was called on, which is
        // this GlideRequests.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Replaces the default options that are currently applying to requests started from this
     * {@link RequestManager}.
     *
     * <p>Default options that were previously applied will be cleared.
     *
     * @see #applyDefaultRequestOptions(RequestOptions)
     */
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Goes through the overridden setRequestOptions, so a plain RequestOptions passed here is
        // stored wrapped in GlideOptions.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Returns this manager, so listener registration can be chained with the other typed
        // setters.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The base class applies its bitmap decode options to a builder from as(Bitmap.class), so
        // the result is already a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload goes through asDrawable() and then sets the model, so all of them
        // yield a Drawable-typed GlideRequest whatever the model type.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@RawRes
                                       @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Kept only to match the deprecated base overload; it narrows the return type like the
        // others.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // downloadOnly and download both produce File-typed requests that fetch into the cache
        // rather than decode an image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(
            @Nullable
            Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    // Overridden to enforce our additional custom requirement.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as they are; for example, a plain
        // RequestOptions carrying centerCrop is instead copied onto a fresh GlideOptions, which
        // then carries centerCrop too.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Ensure any custom RequestOptions work with GlideOptions.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
