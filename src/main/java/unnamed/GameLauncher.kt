/*
 * Play contract: startPlaying takes a ROM file or null; onReady follows extraction.
 */
package unnamed

import java.io.File

interface GameLauncher {
	fun startPlaying(rom: File?)
	fun onReady()
}
