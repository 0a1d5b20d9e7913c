/*
 * A final subclass of Glide's RequestOptions that applies the same pattern as GlideRequestBuilder.
 * Each override calls the superclass and casts the result to GlideRequestOptions, so chained calls
 * keep this type. It adds no fields or logic. Every cast relies on the superclass returning this
 * object or a copy of the same class. Any other type would throw ClassCastException at the cast.
 */
package com.symero.framework.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideRequestOptions extends RequestOptions {

    /**
     * X and b0 each forward a single boolean.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions X(boolean isSkipMemoryCache) {
        return (GlideRequestOptions) super.X(isSkipMemoryCache);
    }

    /**
     * Y accepts only a Bitmap transformation; other transformation types will not compile here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Y(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.Y(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b0(boolean flag) {
        return (GlideRequestOptions) super.b0(flag);
    }

    /**
     * Takes any BaseRequestOptions and returns the merged result as this type.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * The strategy is forwarded unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    /**
     * i and k take drawable resource ids, while j takes a nullable Drawable.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions i(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions j(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.j(drawable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions k(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.k(resourceId);
    }

    @Override
    @NonNull
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    /**
     * Width and height are forwarded without checks.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions P(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.P(resourceId);
    }

    /**
     * P takes a resource id and Q takes a nullable Drawable, like their namesakes in
     * GlideRequestBuilder.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Q(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.Q(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter Y binds the value's type to the Option's, so a mismatch fails at compile
     * time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y arg) {
        return (GlideRequestOptions) super.set(option, arg);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    /**
     * The 0.0 to 1.0 range is only an annotation; this override passes any float to the
     * superclass.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


}
