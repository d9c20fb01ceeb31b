/*
 * Declares an empty interface with no members, usable as a type tag.
 */
package com.netease.lottery.competition.details.fragments.chat.spanfilter

interface SpanMarker
