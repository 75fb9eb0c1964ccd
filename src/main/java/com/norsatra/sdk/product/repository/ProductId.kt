/*
 * Gives product ids their own name; they remain plain Long values.
 */
package com.norsatra.sdk.product.repository

typealias ProductId = Long
