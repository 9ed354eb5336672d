/*
 * Wraps Glide's RequestBuilder so that the configuring calls overridden here return GlideRequest
 * instead of the base type, which keeps fluent chains typed to this class from the first option
 * through to load. Each override delegates to the method of the same name on RequestBuilder and
 * casts the result back with an unchecked cast. The class keeps no state of its own, so every
 * option lives in the inherited fields. The two package-private constructors are the only ways to
 * create an instance. One builds a fresh builder bound to a Glide instance, request manager and
 * context. The other copies another builder and retargets it to a new result type, which
 * getDownloadOnlyRequest uses to fetch files.
 */
package com.wellevia.tom.thelorrycourier.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestBuilder} whose methods perform a pass-through call to the matching method
 * in {@link RequestBuilder} and return a {@link GlideRequest}.
 *
 * @see com.bumptech.glide.RequestBuilder
 * @see com.bumptech.glide.request.BaseRequestOptions
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the settings of another builder, possibly typed to a different result, while fixing
     * the result class to transcodeClass, so a request can change type without losing its options.
     */
    GlideRequest(@androidx.annotation.NonNull Class<TranscodeType> transcodeClass, @androidx.annotation.NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts an empty builder tied to a Glide instance, a request manager and a context; being
     * package-private, it cannot be called from outside this package.
     */
    GlideRequest(@androidx.annotation.NonNull Glide glide, @androidx.annotation.NonNull RequestManager requestManager, @androidx.annotation.NonNull Class<TranscodeType> transcodeClass, @androidx.annotation.NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @androidx.annotation.NonNull
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Makes a File-typed copy of this request and layers the library's download-only options
        // on it, so the same model is fetched to disk instead of being decoded into the current
        // result type.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The unchecked cast succeeds only if the parent returns an object whose runtime class is
        // GlideRequest; otherwise a ClassCastException is thrown here rather than later in the
        // caller's chain.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // With true, source loads may run on an unbounded thread pool instead of the default
        // bounded one.
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, a load that misses both the memory and disk caches fails instead of reaching
        // the source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@androidx.annotation.NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@androidx.annotation.NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@androidx.annotation.Nullable Drawable drawable) {
        // The Drawable and resource-id overloads both set the placeholder; the nullable Drawable
        // form lets a caller pass null.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@androidx.annotation.DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@androidx.annotation.Nullable Drawable drawable) {
        // The fallback is shown when the model itself is null, whereas the error image is shown
        // when a load fails.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@androidx.annotation.DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> error(@androidx.annotation.Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> error(@androidx.annotation.DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@androidx.annotation.Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // With true, the in-memory cache is bypassed for this request while the disk cache still
        // follows diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of waiting for the view to be measured.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Uses one value for both sides, so override(200) asks for the same size as override(200,
        // 200).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@androidx.annotation.NonNull Key signature) {
        // The signature key is mixed into the cache key, so changing it forces a fresh load of an
        // otherwise identical model.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @androidx.annotation.NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@androidx.annotation.NonNull Option<Y> option, @androidx.annotation.NonNull Y y) {
        // The type parameter Y ties the value to the option's own type at compile time, so a
        // mismatched value does not compile.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@androidx.annotation.NonNull Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int value) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // The time is in microseconds, so 2000000 picks the video frame two seconds in.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> format(@androidx.annotation.NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@androidx.annotation.NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // The timeout is in milliseconds and applies to fetching the model over the network.
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants apply only when a transformation exists for the decoded resource
        // type and otherwise leave it unchanged, while the plain variants such as centerCrop fail
        // for types they cannot transform.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@androidx.annotation.NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@androidx.annotation.NonNull Transformation<Bitmap>  ... transformations) {
        // Several transformations are combined into one and applied in the order given.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Deprecated
    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> transforms(@androidx.annotation.NonNull Transformation<Bitmap>  ... transformations) {
        // Kept only to forward the parent's deprecated overload with the same arguments.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@androidx.annotation.NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @androidx.annotation.NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@androidx.annotation.NonNull Class<Y> clazz, @androidx.annotation.NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    @androidx.annotation.NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(@androidx.annotation.NonNull Class<Y> clazz, @androidx.annotation.NonNull Transformation<Y> transformation) {
        // The class argument selects the resource type the transformation targets, for example
        // Bitmap.class with a Transformation<Bitmap>.
        return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Drops transformations set earlier in the chain, so the order of calls matters:
        // centerCrop().dontTransform() ends with no transformation.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@androidx.annotation.NonNull BaseRequestOptions<?> options) {
        // Merges the given options onto this builder, so later calls in the chain override values
        // set here.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> transition(@androidx.annotation.NonNull TransitionOptions<?, ? super TranscodeType > options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> listener(@androidx.annotation.Nullable RequestListener<TranscodeType> listener) {
        // Replaces any listeners already registered, unlike addListener, which appends to them.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(@androidx.annotation.Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> error(@androidx.annotation.Nullable RequestBuilder<TranscodeType> builder) {
        // The given builder starts a second request only when this one fails.
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@androidx.annotation.Nullable RequestBuilder<TranscodeType> builder) {
        // The thumbnail request runs alongside the main one, and its result is shown until the
        // full image arrives.
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(@androidx.annotation.Nullable RequestBuilder<TranscodeType>  ... builders) {
        // Declared final because Java allows @SafeVarargs only on final, static or private methods
        // and on constructors.
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // A multiplier of 0.25 first loads a version of the same model at a quarter of the target
        // size.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable Object model) {
        // The runtime type of the model decides which registered loader handles it.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.RawRes @androidx.annotation.DrawableRes @androidx.annotation.Nullable Integer resourceId) {
        // The annotations accept either a raw or a drawable resource id.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Deprecated
    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @androidx.annotation.NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Declaring Cloneable lets the inherited clone copy the builder, and the cast restores the
        // subtype so the copy can keep chaining.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
