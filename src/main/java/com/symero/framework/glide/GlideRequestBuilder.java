/*
 * A subclass of Glide's RequestBuilder whose overrides each call the superclass method and cast
 * the result back to GlideRequestBuilder. Because of the cast, a chain of calls keeps this type
 * and its own overrides. It holds no state; all request state lives in the superclass. The casts
 * hold as long as the superclass returns this builder or a copy of the same class. Any other type
 * would throw ClassCastException at the cast.
 */
package com.symero.framework.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * All four arguments go unchanged to the superclass; transcodeClass fixes the TranscodeType
     * that results are produced as.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * j takes a Drawable, which may be null, and k takes a drawable resource id; both return the
     * superclass result narrowed to this type.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> j(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.j(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> k(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    /**
     * o0 takes any model object, null allowed, while load is the String overload; both return the
     * superclass builder cast back.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o0(@Nullable Object model) {
        return  (GlideRequestBuilder<TranscodeType>) super.o0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return  (GlideRequestBuilder<TranscodeType>) super.load(string);
    }


    /**
     * Width and height pass through unchanged; no check is made here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    /**
     * P and Q mirror k and j: one takes a resource id and the other a nullable Drawable.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> P(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.P(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Q(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.Q(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The type parameter Y ties the value to its Option, so a mismatched argument fails at compile
     * time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y arg) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, arg);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * W's argument is annotated to 0.0 to 1.0, but this override does no range check; any value is
     * forwarded.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> W(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.W(sizeMultiplier);
    }

    /**
     * X and b0 each forward a single boolean flag.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> X(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.X(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b0(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(onlyRetrieveFromCache);
    }


    /**
     * The listener is typed with TranscodeType, so it must match this builder's result type.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> c0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(requestListener);
    }

    /**
     * Accepts options of any BaseRequestOptions subtype, including GlideRequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * decode above and diskCacheStrategy here are forwarded unchanged, like the rest.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * i takes a drawable resource id and is forwarded like k and P.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.i(resourceId);
    }
}
