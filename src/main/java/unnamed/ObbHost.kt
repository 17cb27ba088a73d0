package unnamed

/**
 * Lists OBB file paths for a patch level; ObbDialogListener deletes what it returns for 20.
 */
interface ObbHost {
	fun getObbPaths(patchLevel: Int): Array<String>
}
