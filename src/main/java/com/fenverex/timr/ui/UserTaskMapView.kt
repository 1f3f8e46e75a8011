/*
 * Shows currently active users and tasks as clustered markers on a Google map, and draws geofence
 * circles as ground overlays for tasks that have a restriction radius. setUpUserTaskMapAsync has
 * to finish before any other call, because the map, the cluster manager and the renderer are
 * lateinit fields that only its map callback assigns. Each setter clears the cluster manager and
 * adds both stored lists back, so updating users keeps the tasks and the other way round. The
 * nested renderer picks icons by what a cluster holds. It stores the highlight as sets of task ids
 * and users, so a highlight can be matched again after re-clustering, and it tracks overlays
 * tagged by task id.
 */
package com.fenverex.timr.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.fenverex.timr.R
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.extensions.initials
import com.fenverex.timr.extensions.latlng
import com.fenverex.timr.extensions.location
import com.fenverex.timr.extensions.locationRestrictionEnabled
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.service.TaskModel
import com.fenverex.timr.util.MapIconGenerator
import java.io.Serializable

class UserTaskMapView(context: Context, attrs: AttributeSet) : MapView(context, attrs) {
  /**
   * Assigned only inside the getMapAsync callback; reading it earlier, including through
   * cameraPosition, throws UninitializedPropertyAccessException.
   */
  internal lateinit var googleMap: GoogleMap
  private lateinit var clusterManager: ClusterManager<ClusterItem>
  private lateinit var renderer: UserAndTaskClusterRenderer

  /**
   * Fallback for updateCamera when no location is passed; a null argument to setup leaves it
   * unchanged.
   */
  private var currentLocation: Location? = null
  /**
   * Both item lists are kept so that each setter can add the other kind back after clearItems()
   * empties the manager.
   */
  private var nowActiveUserClusterItems: List<NowActiveUserClusterItem> = emptyList()
  private var taskClusterItems: List<TaskClusterItem> = emptyList()

  private var isInitialized = false

  val cameraPosition: CameraPosition
    get() = googleMap.cameraPosition

  fun setUpUserTaskMapAsync(
    currentLocation: Location?,
    callback: (GoogleMap, ClusterManager<ClusterItem>) -> Unit,
  ) {
    // Everything below runs only once the map is ready, so the lateinit fields stay unset until
    // then.
    getMapAsync { googleMap ->

      if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
      ) {
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.isMyLocationEnabled = true
      }

      googleMap.uiSettings.isZoomControlsEnabled = false

      // The 70-pixel top padding is applied again by updateCamera and resetHighlightedMarker,
      // which keeps the visible area consistent after the bottom padding changes.
      googleMap.setPadding(0, 70, 0, 0)

      currentLocation?.let {
        this.currentLocation = it
      }

      val clusterManager = ClusterManager<ClusterItem>(context, googleMap)

      // The renderer gets the argument, not the stored field, so a null argument gives it no
      // location even if one was stored earlier. minClusterSize = 2 lets two nearby items already
      // merge into one cluster marker.
      renderer =
        UserAndTaskClusterRenderer(context, googleMap, clusterManager, currentLocation)
          .apply { minClusterSize = 2 }

      clusterManager.renderer = renderer
      // Items within 75 of the clustering library's distance units of each other fall into one
      // cluster.
      clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(75)
      googleMap.setOnMarkerClickListener(clusterManager)
      // Re-clustering on camera idle regroups the items for the new zoom level after each pan or
      // zoom.
      googleMap.setOnCameraIdleListener {
        clusterManager.onCameraIdle()
      }

      // The fields are set before the callback so that the callback can already call setters and
      // camera methods.
      this.googleMap = googleMap
      this.clusterManager = clusterManager

      callback(googleMap, clusterManager)
      // Set after the callback returns, so isInitialized() is still false while the callback runs.
      isInitialized = true
    }
  }

  /**
   * Splits each user into up to three items, one per start position. Each item wraps a new
   * NowActiveUser that carries only one of workingTime, projectTime or driveLog. A user with a
   * working time and a drive log, both with positions, gives two markers that may be placed apart.
   * A start position whose latlng is null adds no item.
   */
  private fun computeNowActiveUserClusterItems(nowActiveUsers: List<NowActiveUser>): List<NowActiveUserClusterItem> {
    val clusterItems = mutableListOf<NowActiveUserClusterItem>()
    val filteredUsers =
      nowActiveUsers.filter {
        it.workingTime?.startPosition != null ||
          it.projectTime?.startPosition != null ||
          it.driveLog?.startPosition != null
      }

    // One item per start position of working time, project time and drive log
    filteredUsers.forEach { nowActiveUser ->
      nowActiveUser.workingTime?.startPosition?.latlng?.let { latlng ->
        clusterItems.add(
          NowActiveUserClusterItem(
            NowActiveUser(
              user = nowActiveUser.user,
              workingTime = nowActiveUser.workingTime,
              projectTime = null,
              driveLog = null,
            ),
            latlng.latitude,
            latlng.longitude,
          ),
        )
      }
      nowActiveUser.projectTime?.startPosition?.latlng?.let { latlng ->
        clusterItems.add(
          NowActiveUserClusterItem(
            NowActiveUser(
              user = nowActiveUser.user,
              workingTime = null,
              projectTime = nowActiveUser.projectTime,
              driveLog = null,
            ),
            latlng.latitude,
            latlng.longitude,
          ),
        )
      }
      nowActiveUser.driveLog?.startPosition?.latlng?.let { latlng ->
        clusterItems.add(
          NowActiveUserClusterItem(
            NowActiveUser(
              user = nowActiveUser.user,
              workingTime = null,
              projectTime = null,
              driveLog = nowActiveUser.driveLog,
            ),
            latlng.latitude,
            latlng.longitude,
          ),
        )
      }
    }
    return clusterItems
  }

  /**
   * Tasks without a location are dropped, so five tasks with two unlocated give three items. The
   * snippet stays null because no description is passed.
   */
  private fun computeTaskClusterItems(taskModels: List<TaskModel>): List<TaskClusterItem> {
    return taskModels.mapNotNull { taskModel ->
      taskModel.task.location?.let {
        TaskClusterItem(
          taskModel = taskModel,
          taskPosition = LatLng(it.latitude, it.longitude),
          taskTitle = taskModel.task.name,
        )
      }
    }
  }

  /**
   * A null list is stored as empty. The manager is rebuilt from these users plus the stored tasks,
   * and cluster() then re-renders all markers.
   */
  private fun setNowActiveUserClusterItems(clusterItems: List<NowActiveUserClusterItem>?) {
    this.nowActiveUserClusterItems = clusterItems.orEmpty()
    clusterManager.clearItems()
    clusterItems?.let {
      clusterManager.addItems(it)
    }
    clusterManager.addItems(taskClusterItems)
    clusterManager.cluster()
  }

  private fun setTaskClusterItems(clusterItems: List<TaskClusterItem>?) {
    // A changed task list drops every geofence overlay; rendering adds back those still shown.
    if (clusterItems.orEmpty() != taskClusterItems) {
      renderer.removeAllTaskGeofenceOverlays()
    }
    this.taskClusterItems = clusterItems.orEmpty()
    clusterManager.clearItems()
    // With a null list no task markers come back, so the overlays are removed even when the stored
    // list was already empty.
    clusterItems?.let {
      clusterManager.addItems(it)
    } ?: run {
      // remove all geofences if not needed
      renderer.removeAllTaskGeofenceOverlays()
    }
    // Users go back in after the tasks so that clearing for a task update does not hide active
    // users.
    clusterManager.addItems(nowActiveUserClusterItems)
    clusterManager.cluster()
  }

  /**
   * Fits the camera to all stored users and tasks, plus the passed location or, when none is
   * passed, the stored one.
   */
  fun updateCamera(
    currentLocation: Location? = null,
    animate: Boolean,
  ) {
    val clusterItems: List<ClusterItem> = nowActiveUserClusterItems + taskClusterItems
    updateCamera(clusterItems, currentLocation, animate)
  }

  private fun updateCamera(
    clusterItems: List<ClusterItem>,
    currentLocation: Location?,
    animate: Boolean,
  ) {
    // post runs after layout; a bounds update needs the view's size, so an unmeasured view gets no
    // camera change.
    post {
      if (width <= 0 || height <= 0) return@post

      // The passed location wins over the stored one.
      val location = currentLocation ?: this.currentLocation

      // With items, the camera fits a bounds box over them and the location, with 70 px padding.
      // Without items it centres on the location at zoom 16.5. With neither it returns without
      // moving. A single task and no location gives a point-sized box, which the 16.5 zoom cap
      // below keeps from zooming in fully.
      val update =
        if (clusterItems.isNotEmpty()) {
          val builder = LatLngBounds.builder()
          clusterItems.forEach {
            builder.include(it.position)
          }
          location?.let {
            builder.include(LatLng(it.latitude, it.longitude))
          }
          CameraUpdateFactory.newLatLngBounds(
            builder.build(),
            70,
          )
        } else {
          location?.let {
            CameraUpdateFactory.newLatLngZoom(
              LatLng(it.latitude, it.longitude),
              16.5f,
            )
          } ?: return@post
        }
      // Restores the plain top padding in case animateCameraToHighlightedMarker added a bottom
      // padding.
      googleMap.setPadding(0, 70, 0, 0)

      if (animate) {
        // cap the zoom while animating, lift the cap once finished
        googleMap.setMaxZoomPreference(16.5f)
        // Without the cap, fitting a tiny bounds box would zoom in beyond 16.5 during the
        // animation.
        googleMap.animateCamera(
          update,
          object : GoogleMap.CancelableCallback {
            override fun onFinish() {
              googleMap.resetMinMaxZoomPreference()
            }

            // A cancelled animation lifts the cap as well.
            override fun onCancel() {
              googleMap.resetMinMaxZoomPreference()
            }
          },
        )
      } else {
        // Moving without animation has no callback, so the zoom is clamped afterwards with a
        // second move.
        googleMap.moveCamera(update)
        if (googleMap.cameraPosition.zoom > 16.5f) {
          googleMap.moveCamera(CameraUpdateFactory.zoomTo(16.5f))
        }
      }
    }
  }

  /**
   * The bottom padding is paddingBottom minus 70, so 400 gives 330. The camera then centres the
   * highlighted marker in the area left above that padding. The padding is applied even when no
   * marker is highlighted.
   */
  fun animateCameraToHighlightedMarker(paddingBottom: Int) {
    googleMap.setPadding(0, 70, 0, paddingBottom - 70)
    val highlightedMarker = renderer.highlightedMarker
    if (highlightedMarker != null) {
      googleMap.animateCamera(
        CameraUpdateFactory.newLatLng(
          LatLng(highlightedMarker.position.latitude, highlightedMarker.position.longitude),
        ),
      )
    }
  }

  fun resetHighlightedMarker() {
    renderer.resetHighlightedMarker()
  }

  /**
   * Highlighting goes through the renderer, which keeps the state needed to restore it after
   * re-clustering.
   */
  fun highlightCluster(cluster: Cluster<ClusterItem>) {
    renderer.highlightCluster(cluster)
  }

  fun highlightClusterItem(clusterItem: ClusterItem) {
    renderer.highlightClusterItem(clusterItem)
  }

  /**
   * Null clears all user markers but keeps the tasks.
   */
  fun setNowActiveUsers(nowActiveUsers: List<NowActiveUser>?) {
    setNowActiveUserClusterItems(nowActiveUsers?.let { computeNowActiveUserClusterItems(it) })
  }

  /**
   * Null clears all task markers and all geofence overlays but keeps the users.
   */
  fun setTasks(tasks: List<TaskModel>?) {
    setTaskClusterItems(tasks?.let { computeTaskClusterItems(it) })
  }

  /**
   * Renders users and tasks with custom icons and keeps one highlighted marker. The location it
   * was built with is never reassigned here and only chooses the geofence tint.
   */
  class UserAndTaskClusterRenderer(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>,
    private var currentLocation: Location?,
  ) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {
    private val iconGenerator = MapIconGenerator(context)

    /**
     * Only the renderer sets this, either through a highlight call or when a re-rendered marker
     * matches the stored highlight sets.
     */
    var highlightedMarker: Marker? = null
      private set
    /**
     * A null set means no item of that kind is highlighted. A mixed cluster sets both, and a
     * single item sets only one.
     */
    private var highlightedTaskIds: Set<String>? = null
    private var highlightedNowActiveUsers: Set<NowActiveUser>? = null

    /**
     * Each overlay is tagged with its task id, which lets addTaskGeofenceOverlay skip duplicates
     * and lets the remove calls find overlays by task.
     */
    private val taskGeofenceGroundOverlays = mutableListOf<GroundOverlay>()

    /**
     * Gives the marker its unhighlighted icon again. A single item gets its plain icon; a cluster
     * gets a task icon with a count, a user icon, or a mixed icon with the total count. The
     * z-index goes back to 0, all highlight state is cleared, and the top-only padding is
     * restored.
     */
    fun resetHighlightedMarker() {
      highlightedMarker?.let {
        getClusterItem(it)?.let { clusterItem ->
          when (clusterItem) {
            is NowActiveUserClusterItem -> {
              it.setIcon(iconGenerator.getNowActiveUserMarkerIcon(clusterItem.title, false))
            }

            is TaskClusterItem -> {
              it.setIcon(iconGenerator.getTaskMarkerIcon(null, false))
            }
          }
        } ?: getCluster(it)?.let { cluster ->
          it.setIcon(
            if (cluster.userClusterItems.isEmpty()) {
              iconGenerator.getTaskMarkerIcon(cluster.taskClusterItems.size.toString(), false)
            } else if (cluster.taskClusterItems.isEmpty()) {
              iconGenerator.getIconForNowActiveUsers(cluster.userClusterItems, false)
            } else {
              iconGenerator.getTaskAndUserMarkerIcon(
                (cluster.taskClusterItems.size + cluster.userClusterItems.size).toString(),
                false,
              )
            },
          )
        }

        it.zIndex = 0f
      }
      highlightedMarker = null
      highlightedTaskIds = null
      highlightedNowActiveUsers = null

      map.setPadding(0, 70, 0, 0)
    }

    /**
     * The previous highlight is reset first, so only one marker is ever raised. If the cluster has
     * no marker, the state simply stays cleared. Otherwise the cluster's task ids, users or both
     * are stored so that onClusterRendered can find it again.
     */
    fun highlightCluster(cluster: Cluster<ClusterItem>) {
      resetHighlightedMarker()
      getMarker(cluster)?.let { marker ->
        highlightedMarker = marker

        marker.zIndex = 1f

        if (cluster.userClusterItems.isEmpty()) {
          marker.setIcon(
            iconGenerator.getTaskMarkerIcon(
              cluster.taskClusterItems.size.toString(),
              true,
            ),
          )
          highlightedTaskIds =
            cluster.taskClusterItems
              .map { taskClusterItem ->
                taskClusterItem.taskModel.task.taskId
              }
              .toSet()
          highlightedNowActiveUsers = null
        } else if (cluster.taskClusterItems.isEmpty()) {
          marker.setIcon(
            iconGenerator.getIconForNowActiveUsers(
              cluster.userClusterItems,
              true,
            ),
          )
          highlightedNowActiveUsers =
            cluster.userClusterItems
              .map { nowActiveUserClusterItem ->
                nowActiveUserClusterItem.nowActiveUser
              }
              .toSet()
          highlightedTaskIds = null
        } else {
          marker.setIcon(
            iconGenerator.getTaskAndUserMarkerIcon(
              (cluster.taskClusterItems.size + cluster.userClusterItems.size).toString(),
              true,
            ),
          )
          highlightedNowActiveUsers =
            cluster.userClusterItems
              .map { nowActiveUserClusterItem ->
                nowActiveUserClusterItem.nowActiveUser
              }
              .toSet()
          highlightedTaskIds =
            cluster.taskClusterItems
              .map { taskClusterItem ->
                taskClusterItem.taskModel.task.taskId
              }
              .toSet()
        }
      }
    }

    /**
     * Same as highlightCluster for a single marker. Exactly one of the two sets holds one element
     * and the other is null.
     */
    fun highlightClusterItem(clusterItem: ClusterItem) {
      resetHighlightedMarker()
      getMarker(clusterItem)?.let { marker ->
        highlightedMarker = marker
        marker.zIndex = 1f

        when (clusterItem) {
          is NowActiveUserClusterItem -> {
            marker.setIcon(iconGenerator.getNowActiveUserMarkerIcon(clusterItem.title, true))
            highlightedNowActiveUsers = setOf(clusterItem.nowActiveUser)
            highlightedTaskIds = null
          }

          is TaskClusterItem -> {
            marker.setIcon(iconGenerator.getTaskMarkerIcon(null, true))
            highlightedTaskIds = setOf(clusterItem.taskModel.task.taskId)
            highlightedNowActiveUsers = null
          }
        }
      }
    }

    /**
     * A task gets its geofence overlay as soon as it is first drawn as a single marker; users get
     * an initials icon.
     */
    override fun onBeforeClusterItemRendered(
      clusterItem: ClusterItem,
      markerOptions: MarkerOptions,
    ) {
      when (clusterItem) {
        is NowActiveUserClusterItem -> {
          markerOptions.icon(
            iconGenerator.getNowActiveUserMarkerIcon(clusterItem.title, false),
          )
        }

        is TaskClusterItem -> {
          markerOptions.icon(
            iconGenerator.getTaskMarkerIcon(null, false),
          )
          addTaskGeofenceOverlay(clusterItem)
        }
      }
    }

    /**
     * Draws nothing when the task has no radius, and nothing twice for the same task id. The
     * radius is cut to an Int, so 49.9 becomes 49. The tint shows whether the renderer's location
     * lies within that many meters of the task.
     */
    private fun addTaskGeofenceOverlay(taskClusterItem: TaskClusterItem) {
      taskClusterItem.taskModel.task.locationRestrictionRadius?.let { geofenceRadius ->
        val geofenceRadiusInt = geofenceRadius.toInt()

        if (taskGeofenceGroundOverlays.isNotEmpty() &&
          taskGeofenceGroundOverlays.any {
            it.tag == taskClusterItem.taskModel.task.taskId
          }
        ) {
          return
        }

        val drawable = context.getDrawable(R.drawable.task_geofence_circle)

        drawable?.let {
          val currentLocationCopy = currentLocation
          val taskLocation = taskClusterItem.taskModel.task.location
          if (currentLocationCopy != null &&
            taskLocation != null &&
            currentLocationCopy.distanceTo(taskLocation) < geofenceRadiusInt
          ) {
            it.setTint(context.resolveColor(R.attr.colorControlNormal))
          } else {
            it.setTint(context.getColor(R.color.timr_orange))
          }

          // The bitmap is twice the radius in pixels but at least 120: a radius of 40 gives 120, a
          // radius of 200 gives 400. Its size only sets the resolution, because the overlay itself
          // is 2 × radius meters wide on the map.
          val drawableWidth = if (geofenceRadiusInt * 2 <= 120) 120 else geofenceRadiusInt * 2
          it.setBounds(0, 0, drawableWidth, drawableWidth)
          val geofenceBitmap =
            Bitmap.createBitmap(drawableWidth, drawableWidth, Bitmap.Config.ARGB_8888)
          val canvas = Canvas(geofenceBitmap)
          it.draw(canvas)
          map.addGroundOverlay(
            GroundOverlayOptions()
              .image(BitmapDescriptorFactory.fromBitmap(geofenceBitmap))
              .position(
                taskClusterItem.position,
                2 * geofenceRadiusInt.toFloat(),
                2 * geofenceRadiusInt.toFloat(),
              )
              .transparency(0.4f),
          )?.let { groundOverlay ->
            groundOverlay.tag = taskClusterItem.taskModel.task.taskId
            taskGeofenceGroundOverlays.add(groundOverlay)
          }
        }
      }
    }

    /**
     * Only tasks with location restriction enabled are looked at. Each overlay is removed from the
     * map and from the tracking list so that a later add can draw it again.
     */
    private fun removeRelatedTaskGeofenceOverlays(taskClusterItems: Collection<TaskClusterItem>) {
      taskClusterItems
        .filter {
          it.taskModel.task.locationRestrictionEnabled
        }
        .forEach {
          val removableGroundOverlays =
            taskGeofenceGroundOverlays
              .filter { groundOverlay -> groundOverlay.tag == it.taskModel.task.taskId }
          removableGroundOverlays.forEach { groundOverlay ->
            groundOverlay.remove()
          }
          taskGeofenceGroundOverlays.removeAll(
            removableGroundOverlays,
          )
        }
    }

    // Only draw a geofence for a cluster whose tasks all share the same restricted location
    private fun addTaskGeofenceOverlayIfApplicable(taskClusterItems: Collection<TaskClusterItem>) {
      // Two tasks at the same position with a radius of 100 get one overlay, built from the first
      // task. If their positions or radii differ, or the collection is empty, no overlay is drawn.
      if (taskClusterItems.isNotEmpty() &&
        taskClusterItems.all {
          it.taskModel.task.locationRestrictionEnabled &&
            it.position == taskClusterItems.first().position &&
            it.taskModel.task.locationRestrictionRadius ==
            taskClusterItems.first().taskModel.task.locationRestrictionRadius
        }
      ) {
        addTaskGeofenceOverlay(taskClusterItems.first())
      }
    }

    /**
     * A cluster with only tasks shows cluster.items.size, which is then its task count. The
     * overlays of clustered tasks are removed and then drawn again only when all of them share one
     * spot and one radius.
     */
    override fun onBeforeClusterRendered(
      cluster: Cluster<ClusterItem>,
      markerOptions: MarkerOptions,
    ) {
      markerOptions.icon(
        if (cluster.taskClusterItems.isEmpty()) {
          iconGenerator.getIconForNowActiveUsers(cluster.userClusterItems, false)
        } else if (cluster.userClusterItems.isEmpty()) {
          iconGenerator.getTaskMarkerIcon(cluster.items.size.toString(), false)
        } else {
          iconGenerator.getTaskAndUserMarkerIcon(
            (cluster.userClusterItems.size + cluster.taskClusterItems.size).toString(),
            false,
          )
        },
      )

      removeRelatedTaskGeofenceOverlays(cluster.taskClusterItems)
      addTaskGeofenceOverlayIfApplicable(cluster.taskClusterItems)
    }

    /**
     * A new marker for an item is highlighted again only if the stored set is exactly that item's
     * user or task id and the other set is null.
     */
    override fun onClusterItemRendered(
      clusterItem: ClusterItem,
      marker: Marker,
    ) {
      when (clusterItem) {
        is NowActiveUserClusterItem -> {
          if (highlightedNowActiveUsers == setOf(clusterItem.nowActiveUser) &&
            highlightedTaskIds == null
          ) {
            marker.setIcon(iconGenerator.getNowActiveUserMarkerIcon(clusterItem.title, true))
            marker.zIndex = 1f
            highlightedMarker = marker
          }
        }

        is TaskClusterItem -> {
          if (highlightedTaskIds == setOf(clusterItem.taskModel.task.taskId) &&
            highlightedNowActiveUsers == null
          ) {
            marker.setIcon(iconGenerator.getTaskMarkerIcon(null, true))
            marker.zIndex = 1f
            highlightedMarker = marker
          }
        }
      }
    }

    /**
     * A cluster marker is highlighted again only when its members equal the stored sets exactly. A
     * cluster that gained or lost items after re-clustering stays plain.
     */
    override fun onClusterRendered(
      cluster: Cluster<ClusterItem>,
      marker: Marker,
    ) {
      if (cluster.taskClusterItems.isEmpty()) {
        if (highlightedNowActiveUsers == cluster.userClusterItems
            .map { nowActiveUserClusterItem ->
              nowActiveUserClusterItem.nowActiveUser
            }
            .toSet() &&
          highlightedTaskIds == null
        ) {
          marker.setIcon(iconGenerator.getIconForNowActiveUsers(cluster.userClusterItems, true))
          marker.zIndex = 1f
          highlightedMarker = marker
        }
      } else if (cluster.userClusterItems.isEmpty()) {
        if (highlightedTaskIds ==
          cluster.taskClusterItems
            .map { taskClusterItem ->
              taskClusterItem.taskModel.task.taskId
            }
            .toSet() &&
          highlightedNowActiveUsers == null
        ) {
          marker.setIcon(iconGenerator.getTaskMarkerIcon(cluster.items.size.toString(), true))
          marker.zIndex = 1f
          highlightedMarker = marker
        }
      } else {
        if (highlightedNowActiveUsers == cluster.userClusterItems
            .map { nowActiveUserClusterItem ->
              nowActiveUserClusterItem.nowActiveUser
            }
            .toSet() &&
          highlightedTaskIds ==
          cluster.taskClusterItems
            .map { taskClusterItem ->
              taskClusterItem.taskModel.task.taskId
            }
            .toSet()
        ) {
          marker.setIcon(
            iconGenerator.getTaskAndUserMarkerIcon(
              (cluster.userClusterItems.size + cluster.taskClusterItems.size).toString(),
              true,
            ),
          )
          marker.zIndex = 1f
          highlightedMarker = marker
        }
      }
    }

    /**
     * After the base update, the task's overlay is drawn if it is missing; if one with its id
     * already exists, nothing is added.
     */
    override fun onClusterItemUpdated(
      clusterItem: ClusterItem,
      marker: Marker,
    ) {
      super.onClusterItemUpdated(clusterItem, marker)
      if (clusterItem is TaskClusterItem) {
        addTaskGeofenceOverlay(clusterItem)
      }
    }

    /**
     * Sets the icon in its unhighlighted form, with the same three cases as
     * onBeforeClusterRendered, and rebuilds the cluster's geofence overlays in the same way.
     */
    override fun onClusterUpdated(
      cluster: Cluster<ClusterItem>,
      marker: Marker,
    ) {
      if (cluster.taskClusterItems.isEmpty()) {
        marker.setIcon(iconGenerator.getIconForNowActiveUsers(cluster.userClusterItems, false))
      } else if (cluster.userClusterItems.isEmpty()) {
        marker.setIcon(iconGenerator.getTaskMarkerIcon(cluster.items.size.toString(), false))
      } else {
        marker.setIcon(
          iconGenerator.getTaskAndUserMarkerIcon(
            (cluster.userClusterItems.size + cluster.taskClusterItems.size).toString(),
            false,
          ),
        )
      }

      removeRelatedTaskGeofenceOverlays(cluster.taskClusterItems)
      addTaskGeofenceOverlayIfApplicable(cluster.taskClusterItems)
    }

    /**
     * Removes every tracked overlay from the map before emptying the list, so none stay on the map
     * without being tracked.
     */
    fun removeAllTaskGeofenceOverlays() {
      taskGeofenceGroundOverlays.forEach { it.remove() }
      taskGeofenceGroundOverlays.clear()
    }
  }

  /**
   * Equality and hash cover all four fields, which lets setTaskClusterItems find out whether the
   * task list really changed.
   */
  class TaskClusterItem(
    val taskModel: TaskModel,
    private val taskPosition: LatLng,
    private val taskTitle: String,
    private val taskDescription: String? = null,
  ) : ClusterItem {
    override fun getPosition(): LatLng = taskPosition

    override fun getTitle(): String = taskTitle

    override fun getSnippet(): String? = taskDescription

    override fun getZIndex(): Float = 0f

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TaskClusterItem) return false

      if (taskModel != other.taskModel) return false
      if (taskPosition != other.taskPosition) return false
      if (taskTitle != other.taskTitle) return false
      if (taskDescription != other.taskDescription) return false

      return true
    }

    override fun hashCode(): Int {
      var result = taskModel.hashCode()
      result = 31 * result + taskPosition.hashCode()
      result = 31 * result + taskTitle.hashCode()
      result = 31 * result + (taskDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "TaskClusterItem(taskModel=$taskModel, taskPosition=$taskPosition, taskTitle=$taskTitle, " +
        "taskDescription=$taskDescription)"
  }

  /**
   * Position is built from the stored coordinates on each call. The title is the user's initials,
   * which serves as the marker label. Without an equals override, two items are equal only when
   * they are the same instance.
   */
  class NowActiveUserClusterItem(
    val nowActiveUser: NowActiveUser,
    private val latitude: Double,
    private val longitude: Double,
  ) : ClusterItem,
    Serializable {
    override fun getPosition(): LatLng = LatLng(latitude, longitude)

    override fun getTitle(): String? = nowActiveUser.user.initials

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float = 0f
  }

  companion object

  /**
   * Reports whether the setup callback has finished; until it has, the other methods would access
   * unset lateinit fields.
   */
  fun isInitialized() = isInitialized
}
