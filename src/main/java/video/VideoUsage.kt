/*
 * Holds a video usage counter in an AtomicInteger; reset sets it to zero and logs through the
 * CameraX Logger.
 */
package video

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class VideoUsage(private val executor: Executor) {


    private val usageCount = AtomicInteger(0)



    fun reset() {
        usageCount.set(0)
        androidx.camera.core.Logger.d("VideoUsageControl", "resetDirectly: mVideoUsage reset!")
    }

}
