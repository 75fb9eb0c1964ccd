/*
 * Declares an empty marker interface that has no members and adds no behavior.
 */
package com.norsatra.sdk.base

interface ICaterizable
