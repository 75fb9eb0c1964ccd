/*
 * Wraps a list of feature flags in a single response object.
 */
package com.norsatra.sdk.featureflags.api

import com.norsatra.sdk.featureflags.entity.FeatureFlag

data class FeatureFlagListResponse(val featureFlags: List<FeatureFlag>)
