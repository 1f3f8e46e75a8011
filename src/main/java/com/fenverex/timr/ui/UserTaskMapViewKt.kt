/*
 * Extension properties that split a map cluster's mixed items by type, dropping any item of
 * another type.
 */
package com.fenverex.timr.ui

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem

val Cluster<ClusterItem>.taskClusterItems: List<UserTaskMapView.TaskClusterItem>
    get() = items.mapNotNull { it as? UserTaskMapView.TaskClusterItem }

val Cluster<ClusterItem>.userClusterItems: List<UserTaskMapView.NowActiveUserClusterItem>
    get() = items.mapNotNull { it as? UserTaskMapView.NowActiveUserClusterItem }
