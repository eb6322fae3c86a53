/*
 * Empty marker type; the typed service lookup accepts only its subtypes.
 */
package com.lg.sdk.open

interface Service
