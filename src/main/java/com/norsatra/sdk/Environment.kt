/*
 * Names the two SDK environments, production and staging, as enum constants.
 */
package com.norsatra.sdk

enum class Environment {
    PROD,
    STAGING
}
