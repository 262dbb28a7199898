package org.Sollalio.BlueStorm.EncomUtils;

/**
 * Holds one boolean per entry under Settings in the config. Each getter returns only the stored
 * value and each setter changes only this object, so the config file stays as it was unless
 * ConfigUtils.setConfigSetting is also called.
 */
public class EncomData
{
	private boolean itemDespawnScheduler;
	private boolean stormMinecarts;
	private boolean stormItemFrames;
	private boolean stormPaintings;
	
	private boolean disableMonsterSpawn;
	private boolean disableCreeperExplosion;
	private boolean disableTntExplosion;
	
	private boolean recordRedstoneActivity;
	
	private boolean scheduleChunkUnload;

	/**
	 * Parameter order must match the Settings key order used in ConfigUtils.loadConfigData. All
	 * nine are booleans, so swapping two arguments still compiles but assigns the wrong setting.
	 */
	public EncomData(boolean itemdespawnscheduler, boolean stormminecarts, boolean stormitemframes, boolean stormpaintings, boolean disablemonsterspawn, boolean disablecreeperexplosion, boolean disabletntexplosion, boolean recordredstoneactivity, boolean schedulechunkunload)
	{
		this.itemDespawnScheduler = itemdespawnscheduler;
		this.stormMinecarts = stormminecarts;
		this.stormItemFrames = stormitemframes;
		this.stormPaintings = stormpaintings;
		this.disableMonsterSpawn = disablemonsterspawn;
		this.disableCreeperExplosion = disablecreeperexplosion;
		this.disableTntExplosion = disabletntexplosion;
		this.recordRedstoneActivity = recordredstoneactivity;
		this.scheduleChunkUnload = schedulechunkunload;
	}
	
/** 
 * Gets the item-despawn-scheduler setting.
 * @return true/false
 */
	public boolean itemDespawnScheduler() { return this.itemDespawnScheduler; }
	
/** 
 * Gets the storm-minecarts setting.
 * @return true/false
 */
	public boolean stormMinecarts() { return this.stormMinecarts; }
	
/** 
 * Gets the item-frame-storm setting.
 * @return true/false
 */
	public boolean stormItemFrames() { return this.stormItemFrames; }
	
/** 
 * Gets the storm-paintings setting.
 * @return true/false
 */
	public boolean stormPaintings() { return this.stormPaintings; }
	
/** 
 * Gets the disable-monster-spawn setting.
 * @return true/false
 */
	public boolean disableMonsterSpawn() { return this.disableMonsterSpawn; }
	
/** 
 * Gets the disable-creeper-explosion setting.
 * @return true/false
 */
	public boolean disableCreeperExplosion() { return this.disableCreeperExplosion; }
	
/** 
 * Gets the disable-tnt-explosion setting.
 * @return true/false
 */
	public boolean disableTntExplosion() { return this.disableTntExplosion; }

/** 
 * Gets the record-redstone-activity setting.
 * @return true/false
 */
	public boolean recordRedstoneActivity() { return this.recordRedstoneActivity; }
	
/** 
 * Gets the schedule-chunk-unload setting.
 * @return true/false
 */
	public boolean scheduleChunkUnload() { return this.scheduleChunkUnload; }
	
/** 
 * Update the item-despawn-scheduler setting of EncomData.
 */
	public void setItemDespawnScheduler(boolean value) { this.itemDespawnScheduler = value; }
	
/** 
 * Update the storm-minecarts setting of EncomData.
 */
	public void setStormMinecarts(boolean value) { this.stormMinecarts = value; }
	
/** 
 * Update the storm-item-frames setting of EncomData.
 */
	public void setStormItemFrames(boolean value) { this.stormItemFrames = value; }
	
/** 
 * Update the storm-paintings setting of EncomData.
 */
	public void setStormPaintings(boolean value) { this.stormPaintings = value; }
	
/** 
 * Update the disable-monster-spawn setting of EncomData.
 */
	public void setDisableMonsterSpawn(boolean value) { this.disableMonsterSpawn = value; }
	
/** 
 * Update the disable-creeper-explosion setting of EncomData.
 */
	public void setDisableCreeperExplosion(boolean value) { this.disableCreeperExplosion = value; }
	
/** 
 * Update the disable-tnt-explosion setting of EncomData.
 */
	public void setDisableTntExplosion(boolean value) { this.disableTntExplosion = value; }

/** 
 * Update the record-redstone-activity setting of EncomData.
 */
	public void setRecordRedstoneActivity(boolean value) { this.recordRedstoneActivity = value; }
	
/** 
 * Update the schedule-chunk-unload setting of EncomData.
 */
	public void setScheduleChunkUnload(boolean value) { this.scheduleChunkUnload = value; }
}
