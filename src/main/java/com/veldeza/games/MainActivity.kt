/*
 * Runs the app's main screen: onCreate binds the views, decides on ads, and starts a
 * BackgroundTask behind a progress dialog whenever a cache marker is missing or no ROM exists.
 * extractAsset decrypts a bundled asset, unzips it and writes the marker file that hasCacheMarker
 * checks on later starts. startPlaying picks a file from getRomsDir and starts GameActivity with
 * paths and settings as intent extras. Back presses and the menu key close an open drawer first.
 * Lasting state lives in package-named shared preferences under the keys c, f and u, and in marker
 * files in the cache dir.
 */
package com.veldeza.games

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryBannerAdView
import com.studio_anar.psx.efootball_98.R

import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Vector

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

import unnamed.AppConfig
import unnamed.BackgroundTask
import unnamed.CipherConfig
import unnamed.CloseDialogListener
import unnamed.ColorHost
import unnamed.DrawerHost
import unnamed.DrawerTouchListener
import unnamed.FontHost
import unnamed.FullScreenHost
import unnamed.GameLauncher
import unnamed.ItemSelectListener
import unnamed.LaunchCounter
import unnamed.MainActivityClickListener
import unnamed.NotificationCallback
import unnamed.NotificationHelper
import unnamed.NotoFontHost
import unnamed.ObbDialogListener
import unnamed.ObbHost
import unnamed.PremiumHost
import unnamed.RatingClickListener
import unnamed.RetroPaths
import unnamed.UiTask
import unnamed.Unzipper

class MainActivity : Activity(), FullScreenHost, FontHost, DrawerHost, NotoFontHost, GameLauncher, ObbHost, ColorHost, PremiumHost {
    /**
     * Returns this activity, so the host interfaces it implements can reach it.
     */
    override val act: MainActivity get() = this

	/**
	 * These lateinit views are assigned in onCreate; reading one before that throws.
	 */
	lateinit var progress: Dialog
	lateinit var contentView: ViewGroup
	lateinit var drawerView: ViewGroup
	lateinit var commandsView: ViewGroup
	lateinit var toggleDrawer: View
	lateinit var backgroundShadow: View
	lateinit var bannerAd: AdiveryBannerAdView
	lateinit var toolbar: View
	/**
	 * Each lazy lookup runs on first access, so it must happen after setContentView in onCreate,
	 * or findViewById returns null.
	 */
	private val actionSendMail by lazy { findViewById<TextView>(R.id.action_send_mail) }
	private val actionRate by lazy { findViewById<TextView>(R.id.action_rate) }
	private val actionAbout by lazy { findViewById<TextView>(R.id.action_about) }
	private val actionShare by lazy { findViewById<TextView>(R.id.action_share) }
	private val actionDisableAds by lazy { findViewById<TextView>(R.id.action_disable_ads) }
	private val actionInstall by lazy { findViewById<TextView>(R.id.action_install) }
	private val actionExit by lazy { findViewById<TextView>(R.id.action_exit) }
	private val commandPlay by lazy { findViewById<TextView>(R.id.command_play) }
	private val commandSettings by lazy { findViewById<TextView>(R.id.command_settings) }
	private val commandShare by lazy { findViewById<TextView>(R.id.command_share) }
	private val commandOther by lazy { findViewById<TextView>(R.id.command_other) }
	private val commandRate by lazy { findViewById<TextView>(R.id.command_rate) }
	private val commandAbout by lazy { findViewById<TextView>(R.id.command_about) }
	private val commandExit by lazy { findViewById<TextView>(R.id.command_exit) }

	override fun onCreate(savedInstanceState: Bundle?) {
	 	super.onCreate(savedInstanceState)
	 	setContentView(R.layout.activity_main)
		contentView = findViewById(android.R.id.content)
		drawerView = findViewById(R.id.drawer_view)
		commandsView = findViewById(R.id.commands_view)
		toggleDrawer = findViewById(R.id.toggle_drawer)
		backgroundShadow = findViewById(R.id.background_shadow)
		bannerAd = findViewById(R.id.standard_banner)
		toolbar = findViewById(R.id.toolbar)
		// Builds the blocking progress dialog once: it has no title, the user cannot cancel it,
		// and it gets the same full-screen flags as the main content.
		with(Dialog(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setContentView(R.layout.dialog_progress)
			setCancelable(false)
			setFullScreenFlags(window?.decorView)
			progress = this
		}

        // This check runs before initAds, so if initAds clears the flag, no banner loads during
        // this start.
        if (!App.adsDisabled) bannerAd.loadAd()
		NotificationHelper.initNotification(this, NotificationCallback(this), App.adsDisabled)
		applyColors(contentView)
		setFullScreenFlags(contentView)
		initFont(contentView)
		initNotoFont(commandsView)
		animateToolbar(toolbar)
		// Extracts the bundled archives when a marker is missing or no ROM is present
		if (!hasCacheMarker("A") || !hasCacheMarker("jni") || !hasCacheMarker("B") || isRomsDirEmpty()) {
			Thread(BackgroundTask(this, 0)).start()
			runOnUiThread(progress::show)
		}
		// Asks about leftover OBB files only when the "u" preference is unset, ROMs already exist,
		// and getObbPaths(20) finds a file at level 20 or, failing that, level 10.
		if (!prefs.getBoolean("u", false) && !isRomsDirEmpty() && !getObbPaths(20).isEmpty()) {
			val dialog = AlertDialog.Builder(this)
				.setTitle(android.R.string.dialog_alert_title)
				.setMessage(R.string.desc_useless_obb)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, ObbDialogListener(this, 0))
				.setNeutralButton(R.string.never, ObbDialogListener(this, 1))
				.show()
			setFullScreenFlags(dialog.window?.decorView)
		}

        initAds()
        LaunchCounter.update(this)
		toggleDrawer.setOnClickListener(MainActivityClickListener(this, 0))
		contentView.setOnTouchListener(DrawerTouchListener(this, this))
		commandPlay.setOnClickListener(MainActivityClickListener(this, 6))
		commandSettings.setOnClickListener(MainActivityClickListener(this, 7))
		commandShare.setOnClickListener(MainActivityClickListener(this, 8))
		commandOther.setOnClickListener(MainActivityClickListener(this, 9))
		commandRate.setOnClickListener(MainActivityClickListener(this, 10))
		commandAbout.setOnClickListener(MainActivityClickListener(this, 11))
		commandExit.setOnClickListener(MainActivityClickListener(this, 12))
		actionSendMail.setOnClickListener(MainActivityClickListener(this, 13))
		actionRate.setOnClickListener(MainActivityClickListener(this, 14))
		actionAbout.setOnClickListener(MainActivityClickListener(this, 1))
		actionShare.setOnClickListener(MainActivityClickListener(this, 2))
		actionDisableAds.setOnClickListener(MainActivityClickListener(this, 3))
		actionInstall.setOnClickListener(MainActivityClickListener(this, 4))
		actionExit.setOnClickListener(MainActivityClickListener(this, 5))
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		super.onCreateOptionsMenu(menu)
		if (isDrawerOpen()) {
			setDrawerVisible(false)
		} else {
			setDrawerVisible(true)
		}
		// Returning false keeps the options menu from showing, so the menu key only toggles the
		// drawer.
		return false
	}

	fun animateToolbar(view: View) { view.startAnimation(AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in)) }

	override fun onReady() {}

	/**
	 * Collects the main and patch OBB files for a level under the package's folder in external
	 * storage. If none exist and the level is above 10, it retries ten lower: 20 looks for
	 * main.20/patch.20, then main.10/patch.10, and stops because 10 is not above 10.
	 */
	override fun getObbPaths(patchLevel: Int): Array<String> {
		val out = Vector<String>()
		val path = "/Android/obb/$packageName"
		if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
			val mainPath = Environment.getExternalStorageDirectory().toString() + path
			val root = File(mainPath)
			if (root.exists()) {
				if (patchLevel > 0) {
					val file = root.toString() + File.separator + "main." + patchLevel + '.' + packageName + ".obb"
					if (File(file).isFile) out.add(file)
				}
				if (patchLevel > 0) {
					val file = root.toString() + File.separator + "patch." + patchLevel + '.' + packageName + ".obb"
					if (File(file).isFile) out.add(file)
				}
			}
		}
		val ret = out.toTypedArray()
		// Returns an empty array when storage is not mounted, the folder is missing, or no level
		// matched.
		return if (ret.isEmpty() && patchLevel > 10) getObbPaths(patchLevel - 10) else ret
	}

	/**
	 * With no ROM given and more than one file, it shows a list of names without extensions;
	 * ItemSelectListener receives the same files array. Otherwise it launches the given ROM, or
	 * the first listed file. For example, three files and rom == null gives a three-item chooser.
	 */
	override fun startPlaying(rom: File?) {
		val files = getRomsDir().listFiles()!!
		if (rom == null && files.size > 1) {
			val names = files.map { it.nameWithoutExtension }.toTypedArray()
			val dialog = AlertDialog.Builder(this)
				.setItems(names, ItemSelectListener(this, files, 1))
				.show()
			setFullScreenFlags(dialog.window?.decorView)
		} else {
			// The LIBRETRO extra joins the app's native library dir with the configured core name.
			// DATADIR and EXTERNAL both carry the app data dir.
			val intent = Intent(this, GameActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("ROM", (rom ?: files[0]).path)
				.putExtra("LIBRETRO", "${(application as App).nativeLibDir()}/${AppConfig.coreName}")
				.putExtra("CONFIGFILE", RetroPaths.configFile(this))
				.putExtra("CONFIGFILE", applicationInfo.dataDir + "/retro.cfg")
				.putExtra("IME", Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
				.putExtra("DATADIR", applicationInfo.dataDir)
				.putExtra("EXTDIR", RetroPaths.externalDir)
				.putExtra("ORIENTATION", "")
				.putExtra("APK", applicationInfo.sourceDir)
				.putExtra("EXTERNAL", applicationInfo.dataDir)
			startActivity(intent)
		}
	}

    /**
     * Below Lollipop this does nothing. If ads are disabled and the user is premium or the stored
     * count is at least 40, ads stay off. Otherwise a disabled state is switched on: Adivery is
     * configured and both flags are flipped. When ads are already enabled, neither branch runs.
     */
    fun initAds() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return

        if (App.adsDisabled && (isPremium() || getStoredCount() >= 40)) return

        if (App.adsDisabled && !isPremium() && getStoredCount() < 40) {
            Adivery.configure(applicationContext as Application, AppConfig.adiveryAppId)
            App.adsDisabled = false
            App.adsEnabled = true
        }
    }

	fun isBazaar(): Boolean = "2-_armeabi-v7a-myket".contains("bazaar")
	/**
	 * The count lives under preference key "c" and defaults to 0, which keeps ads eligible in
	 * initAds.
	 */
	fun getStoredCount(): Int = prefs.getInt("c", 0)
	fun setStoredCount(count: Int) = prefsEditor.putInt("c", count).apply()
	/**
	 * Marker path for an archive: "A" maps to A.cache inside the cache dir.
	 */
	fun getCacheFile(archive: String) = File(appCacheDir, "$archive.cache")
	val appCacheDir: File get() = cacheDir

	@SuppressLint("GetInstance")
	fun openEncryptedAsset(archive: String): BufferedInputStream {
		val algorithm = CipherConfig.algorithm
		val keySpec = SecretKeySpec(AppConfig.key, algorithm)
		val cipher = Cipher.getInstance(algorithm).apply { init(Cipher.DECRYPT_MODE, keySpec) }
		return CipherInputStream(assets.open(archive).buffered(), cipher).buffered()
	}

	/**
	 * Decrypts and unzips one archive into destDir. When memory is low, the stream is first copied
	 * to a cache file and unzipped from there; otherwise it is unzipped straight from the stream.
	 */
	fun extractAsset(destDir: File, archiveName: String) {
		try {
			openEncryptedAsset(archiveName).use { inputStream ->
				if (copyToCacheIfLowMemory(inputStream, archiveName, null))
					Unzipper.unzipFile(appCacheDir.resolve(archiveName), destDir, "eFootball 98_ra_armeabi-v7a_myket_examplemakerRelease")
				else Unzipper.unzipStream(inputStream, destDir, "eFootball 98_ra_armeabi-v7a_myket_examplemakerRelease")
			}
			// Deletes the temporary copy, if any, and then writes the marker, so hasCacheMarker is
			// true for this archive from now on.
			appCacheDir.resolve(archiveName).delete()
			getCacheFile(archiveName).writeText("2-_armeabi-v7a-myket")
		} catch (noFile: FileNotFoundException) {
			// A missing asset also writes the marker, so later starts do not try it again.
			getCacheFile(archiveName).writeText("2-_armeabi-v7a-myket")
		} catch (e: Exception) {
			// For any other failure no marker is written, so the next start retries, and UiTask
			// code 12 runs on the UI thread with the exception.
			runOnUiThread(UiTask(this, e, 12))
		}
	}

	/**
	 * Each read fetches the package-named preferences. Each prefsEditor access makes a new editor,
	 * so every setter applies its own edit.
	 */
	val prefs: SharedPreferences get() = getSharedPreferences(packageName, Context.MODE_PRIVATE)
	val prefsEditor: SharedPreferences.Editor get() = prefs.edit()

	// Uses the roms folder in the files dir when it has content, otherwise the one in the cache dir
	fun getRomsDir(): File {
		val romsDir = filesDir.resolve("roms")
		// If the files/roms folder is missing, list() returns null, which also selects the
		// cache-dir folder.
		return romsDir.takeIf { it.list()?.isNotEmpty() == true } ?: appCacheDir.resolve("roms")
	}

	fun isDrawerOpen(): Boolean = drawerView.visibility == View.VISIBLE

	/**
	 * A missing folder makes listFiles return null, which counts as empty.
	 */
	fun isRomsDirEmpty(): Boolean = getRomsDir().listFiles().isNullOrEmpty()

	fun hasCacheMarker(archive: String): Boolean {
		val file = getCacheFile(archive)
		// The marker counts only if the file's whole text equals the exact string extractAsset
		// writes.
		return file.exists() && file.readText() == "2-_armeabi-v7a-myket"
	}

	// Copies the stream to the cache when free memory is below twice the archive size
	fun copyToCacheIfLowMemory(input: InputStream, largeAssetName: String, assetFileDescriptor: AssetFileDescriptor? = null): Boolean {
		// Compares free memory with twice the asset size, both in whole megabytes. Example: a 300
		// MB asset and 500 MB free gives 500 < 600, so the stream is copied and true is returned.
		val memoryInfo = ActivityManager.MemoryInfo()
		(getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
		val availableMb = memoryInfo.availMem / MB
		// A descriptor opened here is closed here; one the caller passes in is left open for the
		// caller.
		val descriptor = assetFileDescriptor ?: assets.openFd(largeAssetName)
		val lowMemory = availableMb < descriptor.length / MB * 2
		if (assetFileDescriptor == null) descriptor.close()
		// When this copy runs, it consumes the input, which is why extractAsset then unzips the
		// cache file rather than the stream.
		if (lowMemory) FileOutputStream(appCacheDir.resolve(largeAssetName)).use { input.copyTo(it) }
		return lowMemory
	}

	override fun onBackPressed() {
		if (isDrawerOpen()) {
			setDrawerVisible(false)
		} else if (App.adsDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			super.onBackPressed()
		} else {
			// Splits the "apps" asset on ";" and drops the last piece; text such as "a.b;c.d;"
			// splits into "a.b", "c.d" and an empty last piece. subList(0, 5) needs at least five
			// entries left.
			val apps = assets.open("apps").bufferedReader().use { it.readText() }.split(";").toMutableList()
			apps.removeLast()
			val shownApps = apps.shuffled().subList(0, 5)
			// Shows only the last dot-separated part, so "com.foo.bar" appears as "bar"; the full
			// entries go to ItemSelectListener.
			val names = shownApps.map { it.split(".").last() }.toTypedArray()
			val dialog = AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, CloseDialogListener(this, 0))
				.setNegativeButton(android.R.string.cancel, null)
				.setNeutralButton(R.string.rate, CloseDialogListener(this, 1))
				.setTitle(R.string.close_message)
				.setItems(names, ItemSelectListener(this, shownApps, 0))
				.show()
			setFullScreenFlags(dialog.window?.decorView)
		}
	}

	/**
	 * A centered bar with five stars, in whole-star steps; RatingClickListener receives the bar
	 * and the builder to read the chosen rating on OK.
	 */
	fun showRatingDialog() {
		val builder = AlertDialog.Builder(this)
		val layout = LinearLayout(this)
		val bar = RatingBar(this)
		layout.gravity = Gravity.CENTER
		bar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		bar.numStars = 5
		bar.stepSize = 1.0f
		layout.addView(bar)
		builder.setPositiveButton(android.R.string.ok, RatingClickListener(bar, builder, this))
		builder.setNegativeButton(android.R.string.cancel, null)
		builder.setTitle(R.string.rate)
		builder.setView(layout)
		setFullScreenFlags(builder.show().window?.decorView)
	}

	fun shareApp() {
		val intent = Intent(Intent.ACTION_SEND)
		// The shared text is the localized message, followed directly by the share URL and the
		// package id, with no separator added.
		val text = getString(R.string.desc_share_with_friends) + AppConfig.shareUrl + "com.examplemaker.psx.efootball_98"
		intent.type = "text/plain"
		intent.putExtra(Intent.EXTRA_TEXT, text)
		startActivity(Intent.createChooser(intent, "Share via"))
	}

	override fun sendMail() {
		// The mailto: URI carries no address; the recipient goes in EXTRA_EMAIL, and the subject
		// is the app name.
		startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
			.putExtra(Intent.EXTRA_EMAIL, arrayOf(App.supportEmail))
			.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)),
			"\u0627\u0631\u0633\u0627\u0644 \u0627\u06cc\u0645\u06cc\u0644 \u0628\u0627..."))
	}

	/**
	 * Install time is stored under preference key "f"; getInstallTime returns 0 until it has been
	 * set.
	 */
	fun setInstallTime(time: Long) { prefsEditor.putLong("f", time).apply() }
	override fun getInstallTime(): Long = prefs.getLong("f", 0)
}

/**
 * Bytes per megabyte, 1048576. Dividing by it truncates, so 1.9 MB counts as 1.
 */
private const val MB = 1024 * 1024
