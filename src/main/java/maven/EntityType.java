/*
 * Defines each kind of game entity as an enum constant that pairs a lookup key, the Entity
 * subclass to instantiate and an asset folder. During class initialization each constructor reads
 * a JSON descriptor named from the folder and key, falling back to a shared default descriptor. It
 * copies stats, offsets, collision templates, animation definitions and sound paths from it. The
 * static initializer then indexes the constants by key for findByKey and createEntity, which
 * instantiates the class reflectively and falls back to the "default" type on any failure.
 * Textures are created only by loadAnimations, which must run before getFrame picks frames by
 * animation id, direction, time and style.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.mmorpg.helmo.tools.AssetManager;
import com.mmorpg.helmo.tools.StaticTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The first reference to this enum runs the constructor of every constant below, and each one
 * reads its descriptor through Gdx.files. That first use must therefore come after libGDX has set
 * up its file access. If both the descriptor read and the fallback read throw for any constant,
 * class initialization fails and the enum cannot be used at all.
 */
public enum EntityType {
    /**
     * Key "player" with folder "character/player/" gives the descriptor
     * shared/entities/character/player/player.json and the texture directory
     * entities/character/player/player/. Each constant's paths follow this pattern: folder plus
     * key for the descriptor, and folder plus key as a directory for the sprite sheets.
     */
    PLAYER("player", Player.class, "character/player/"),
    TELEPORTER("teleporter", Teleporter.class, "statics/"),
    TELEPORT_STONE("teleport-stone", TeleportStone.class, "statics/"),
    DOOR("door", Door.class, "statics/"),
    DOOR_LOCKED("door-locked", LockedDoor.class, "statics/"),
    DOOR_LOCKED_KEY("door-locked-key", KeyLockedDoor.class, "statics/"),
    DOOR_LOCKED_QUEST("door-locked-quest", QuestLockedDoor.class, "statics/"),
    DOOR_LOCKED_LEVEL("door-locked-level", LevelLockedDoor.class, "statics/"),
    DOOR_LOCKED_HOUSE("door-locked-house", HouseLockedDoor.class, "statics/"),
    DOOR_BASIC("door-basic", BasicDoor.class, "statics/"),
    CHEST_LOCKED("chest-locked", LockedChest.class, "statics/"),
    CHEST_SANGUINE("chest-sanguine", SanguineChest.class, "statics/"),
    SIGN("sign", Sign.class, "character/npc/"),
    BLOBBY_GRAVE("blobby-grave", BlobbyGrave.class, "character/npc/"),
    COMPUTER("computer", Computer.class, "character/npc/"),
    WIZARD("wizard", Wizard.class, "character/npc/"),
    SPAWNER("spawner", Spawner.class, "statics/"),
    HANDLE("handle", Handle.class, "statics/"),
    CHEST_ITEM("chest-item", ItemChest.class, "statics/"),
    LIGHT("light", Light.class, "statics/"),
    /**
     * TOCH, TOCH2 and CANDLE all instantiate Torch. Their distinct keys still give each one its
     * own descriptor, stats, collision rectangles and textures, so only the entity class is
     * shared.
     */
    TOCH("toch", Torch.class, "statics/"),
    TOCH2("toch2", Torch.class, "statics/"),
    CANDLE("candle", Torch.class, "statics/"),
    MINI_STONE("mini-stone", MiniStone.class, "statics/"),
    STONE_HOLE("stone-hole", StoneHole.class, "statics/"),
    PITFALL("pitfall", Pitfall.class, "statics/"),
    USE_ROPE("use-rope", RopeSpot.class, "statics/"),
    DUSTBIN("dustbin", Dustbin.class, "statics/"),
    VOCATION_CHANGE("vocation-change", VocationChange.class, "statics/"),
    /**
     * FORGE and IMBUEMENT, like many constants below, use the generic BasicEntity class. Within
     * this enum, what sets them apart is only their key and the descriptor and textures that key
     * selects.
     */
    FORGE("forge", BasicEntity.class, "character/npc/"),
    IMBUEMENT("imbuement", BasicEntity.class, "character/npc/"),
    EXPLOSIVE("explosive", Explosive.class, "statics/"),
    /**
     * createEntity falls back to the key "default" when a lookup or instantiation fails, so this
     * constant must keep that exact key. Its descriptor is read from
     * shared/entities/invalid/default.json. If that file cannot be read or parsed, the
     * constructor's fallback loads shared/entities/items/default.json instead.
     */
    DEFAULT("default", BasicEntity.class, "invalid/"),

    //NPCS
    HARALD("harald", Npc.class, "character/npc/"),
    ORIDES("orides", Npc.class, "character/npc/"),
    RENAI("renai", Npc.class, "character/npc/"),
    MERCHANT("merchant", Npc.class, "character/npc/"),
    /**
     * Banker is the only NPC in this group with its own class; the other constants here use Npc,
     * and their descriptors and textures come from the same character/npc/ folder.
     */
    BANKER("banker", Banker.class, "character/npc/"),
    WISHARD("wishard", Npc.class, "character/npc/"),
    HOOD("hood", Npc.class, "character/npc/"),

    LOOT("loot", Loot.class, "statics/"),
    BLOOD("blood", Blood.class, "statics/"),
    WALL("wall", Wall.class, "statics/"),
    RESPAWN_LOCATION("respawn-location", BasicEntity.class, "statics/"),
    POINT("point", Point.class, "statics/"),

    /**
     * From here on keys use underscores rather than the hyphens seen in the statics above. A key
     * must match the type string of an entity definition character for character, because byKey is
     * an exact, case-sensitive HashMap lookup.
     */
    KING_DWARF("king_dwarf", Npc.class, "character/npc/"),
    CAPTAIN_JORLINI_REIS("captain_jorlini_reis", BasicEntity.class, "character/npc/"),
    ERRINDER("errinder", Npc.class, "character/npc/"),
    VICENT("vicent", Npc.class, "character/npc/"),
    SLONDERY("slondery", Npc.class, "character/npc/"),
    DANTE_SURVIVOR("dante_survivor", Npc.class, "character/npc/"),
    PERSEU("perseu", BasicEntity.class, "character/npc/"),
    SANTA_CLAUS("santa_claus", BasicEntity.class, "character/npc/"),
    RED_SAGE("red_sage", BasicEntity.class, "character/npc/"),
    MAGNOS("magnos", Npc.class, "character/npc/"),
    KASLOND("kaslond", BasicEntity.class, "character/npc/"),
    VOLGIR("volgir", BasicEntity.class, "character/npc/"),
    VETERINO("veterino", BasicEntity.class, "character/npc/"),
    FREE_MARKET("free_market", BasicEntity.class, "character/npc/"),
    EXERCISE_DUMMY("exercise_dummy", BasicEntity.class, "character/npc/"),
    BENKEI("benkei", BasicEntity.class, "character/npc/"),
    NEPAL("nepal", BasicEntity.class, "character/npc/"),
    AGNES("agnes", BasicEntity.class, "character/npc/"),
    GASPAR("gaspar", BasicEntity.class, "character/npc/"),
    TOMAZ("tomaz", BasicEntity.class, "character/npc/"),
    THE_IMMORTAL("the_immortal", BasicEntity.class, "character/npc/"),
    HARVEST_MASTER("harvest_master", BasicEntity.class, "character/npc/"),
    ICE_MAN("ice_man", BasicEntity.class, "character/npc/"),
    JUDGE("judge", BasicEntity.class, "character/npc/"),
    COLOMBO("colombo", BasicEntity.class, "character/npc/"),
    DAMI("dami", BasicEntity.class, "character/npc/"),

    //MOBS
    SLIME("slime", Mob.class, "character/mob/elemental/"),
    /**
     * All mobs share the Mob class; the folder argument alone places both files. For example,
     * MUTATED_SLIME reads shared/entities/character/mob/elemental/mutated_slime.json and loads its
     * sheets from entities/character/mob/elemental/mutated_slime/.
     */
    MUTATED_SLIME("mutated_slime", Mob.class, "character/mob/elemental/"),
    BLUE_SLIME("blue_slime", Mob.class, "character/mob/elemental/"),
    SLIME_CROWN("slime_crown", Mob.class, "character/mob/elemental/"),
    BLACK_SLIME("black_slime", Mob.class, "character/mob/elemental/"),
    ANCIENT_SLIME("ancient_slime", Mob.class, "character/mob/elemental/"),
    POWERED_SLIME("powered_slime", Mob.class, "character/mob/elemental/"),
    RAT("rat", Mob.class, "character/mob/rodents/"),
    CORVO("corvo", Mob.class, "character/mob/birds/"),
    GOBLIN("goblin", Mob.class, "character/mob/humanoids/"),
    ROT_WORM("rot_worm", Mob.class, "character/mob/monsters/"),
    CURSED_BOOK("cursed_book", Mob.class, "character/mob/monsters/"),
    CURSED_FIRE_BOOK("cursed_fire_book", Mob.class, "character/mob/monsters/"),
    CURSED_ICE_BOOK("cursed_ice_book", Mob.class, "character/mob/monsters/"),
    CURSED_EARTH_BOOK("cursed_earth_book", Mob.class, "character/mob/monsters/"),
    CURSED_ENERGY_BOOK("cursed_energy_book", Mob.class, "character/mob/monsters/"),
    CURSED_DEATH_BOOK("cursed_death_book", Mob.class, "character/mob/monsters/"),
    CURSED_HAND("cursed_hand", Mob.class, "character/mob/monsters/"),
    CURSED_BRAIN("cursed_brain", Mob.class, "character/mob/monsters/"),
    GOBLIN_ARCHER("goblin_archer", Mob.class, "character/mob/humanoids/"),
    GOBLIN_GUARD("goblin_guard", Mob.class, "character/mob/humanoids/"),
    MINOTAUR("minotaur", Mob.class, "character/mob/humanoids/"),
    MINOTAUR_MAGE("minotaur_mage", Mob.class, "character/mob/humanoids/"),
    MUTATED_RAT("mutated_rat", Mob.class, "character/mob/rodents/"),
    ZOMBIE("zombie", Mob.class, "character/mob/humanoids/"),
    GHOST_SKULL("ghost_skull", Mob.class, "character/mob/ghosts/"),
    SKELETON("skeleton", Mob.class, "character/mob/skeletons/"),
    TROLL("troll", Mob.class, "character/mob/humanoids/"),
    ORC("orc", Mob.class, "character/mob/humanoids/"),
    ORC_SHAMAN("orc_shaman", Mob.class, "character/mob/humanoids/"),
    ORC_GUARD("orc_guard", Mob.class, "character/mob/humanoids/"),
    GHOST("ghost", Mob.class, "character/mob/humanoids/"),
    VAMPIRE("vampire", Mob.class, "character/mob/vampires/"),
    SIR_VAMPIRE("sir_vampire", Mob.class, "character/mob/vampires/"),
    TARANTULA("tarantula", Mob.class, "character/mob/arachnids/"),
    DEMON_SKELETON("demon_skeleton", Mob.class, "character/mob/skeletons/"),
    DRAGON_LORD("dragon_lord", Mob.class, "character/mob/dragons/"),
    MONK("monk", Mob.class, "character/mob/humanoids/"),
    CANDELABRA("candelabra", Mob.class, "character/mob/elemental/"),
    DEMON("demon", Mob.class, "character/mob/demons/"),
    INFERNAL_DEMON("infernal_demon", Mob.class, "character/mob/demons/"),
    HIDEOSFACE("hideosface", Mob.class, "character/mob/demons/"),
    ESGANED_DEMON("esganed_demon", Mob.class, "character/mob/demons/"),
    STORM_DRAGON("storm_dragon", Mob.class, "character/mob/dragons/"),
    HYDRA("hydra", Mob.class, "character/mob/dragons/"),
    ALBINO_DRAGON("albino_dragon", Mob.class, "character/mob/dragons/"),
    DARK_REAPER("dark_reaper", Mob.class, "character/mob/undeads/"),
    TORTURED_ZOMBIE("tortured_zombie", Mob.class, "character/mob/undeads/"),
    UNDEAD_DRAGON("undead_dragon", Mob.class, "character/mob/undeads/"),
    UNDEAD_DRAGON_LORD("undead_dragon_lord", Mob.class, "character/mob/undeads/"),
    UNDEAD_STORM_DRAGON("undead_storm_dragon", Mob.class, "character/mob/undeads/"),
    UNDEAD_BUTTERFLY("undead_butterfly", Mob.class, "character/mob/undeads/"),
    UNDEAD_WARRIOR("undead_warrior", Mob.class, "character/mob/undeads/"),
    UNDEAD_GLADIATOR("undead_gladiator", Mob.class, "character/mob/undeads/"),
    UNDEAD_GUARDIAN("undead_guardian", Mob.class, "character/mob/undeads/"),
    UNDEAD_MEDUSA("undead_medusa", Mob.class, "character/mob/undeads/"),
    UNDEAD_HAND("undead_hand", Mob.class, "character/mob/undeads/"),
    ELITE_UNDEAD_WARRIOR("elite_undead_warrior", Mob.class, "character/mob/undeads/"),
    DARK_FROST_REAPER("dark_frost_reaper", Mob.class, "character/mob/undeads/"),
    MUTANT_RAT("mutant_rat", Mob.class, "character/mob/undeads/"),
    FROZEN_MUTANT_RAT("frozen_mutant_rat", Mob.class, "character/mob/undeads/"),
    DWARF("dwarf", Mob.class, "character/mob/humanoids/"),
    DWARF_ARMORED("dwarf_armored", Mob.class, "character/mob/humanoids/"),
    CAVE_OCTOPUS("cave_octopus", Mob.class, "character/mob/elemental/"),
    CRYSTAL_TURTLE("crystal_turtle", Mob.class, "character/mob/elemental/"),
    DRILL_MACHINE("drill_machine", Mob.class, "character/mob/elemental/"),
    STONE_GOLEN("stone_golen", Mob.class, "character/mob/elemental/"),
    THUNDER_SABERZ("thunder_saberz", Mob.class, "character/mob/elemental/"),
    MINOTAUR_ARCHER("minotaur_archer", Mob.class, "character/mob/humanoids/"),
    PLAGUE_SABERZ("plague_saberz", Mob.class, "character/mob/elemental/"),
    TROLL_FROST("troll_frost", Mob.class, "character/mob/humanoids/"),
    ICE_SKELETON("ice_skeleton", Mob.class, "character/mob/skeletons/"),
    BLOOD_FROST("blood_frost", Mob.class, "character/mob/vampires/"),
    FROST_DRAGON("frost_dragon", Mob.class, "character/mob/dragons/"),
    FROST_DEMON("frost_demon", Mob.class, "character/mob/demons/"),
    POWERED_DEMON("powered_demon", Mob.class, "character/mob/demons/"),
    ICE_SPIDER("ice_spider", Mob.class, "character/mob/arachnids/"),
    POWERED_SPIDER("powered_spider", Mob.class, "character/mob/arachnids/"),
    ICE_STONE_GOLEN("ice_stone_golen", Mob.class, "character/mob/elemental/"),
    ICE_MUTATED_RAT("ice_mutated_rat", Mob.class, "character/mob/rodents/"),
    SABERZ("saberz", Mob.class, "character/mob/canideos/"),
    WINTER_WOLF("winter_wolf", Mob.class, "character/mob/canideos/"),
    GLACIER_WARRIOR("glacier_warrior", Mob.class, "character/mob/humanoids/"),
    ENERGY_WIZARD("energy_wizard", Mob.class, "character/mob/humanoids/"),
    THE_WITCH("the_witch", Mob.class, "character/mob/humanoids/"),
    DARK_MONK("dark_monk", Mob.class, "character/mob/humanoids/"),
    BLACK_ASSASSIN("black_assassin", Mob.class, "character/mob/humanoids/"),
    NOMAD("nomad", Mob.class, "character/mob/humanoids/"),
    NECROMANCER("necromancer", Mob.class, "character/mob/humanoids/"),
    MUMMY("mummy", Mob.class, "character/mob/humanoids/"),
    ROTTING_MUMMY("rotting_mummy", Mob.class, "character/mob/humanoids/"),
    THE_ICE_WITCH("the_ice_witch", Mob.class, "character/mob/humanoids/"),
    FALCON_WARRIOR("falcon_warrior", Mob.class, "character/mob/humanoids/"),
    FALCON_ARCHER("falcon_archer", Mob.class, "character/mob/humanoids/"),
    BLACK_TORTURER("black_torturer", Mob.class, "character/mob/humanoids/"),
    SPIDER("spider", Mob.class, "character/mob/arachnids/"),
    BABY_DRAGON("baby_dragon", Mob.class, "character/mob/dragons/"),
    DRAGON("dragon", Mob.class, "character/mob/dragons/"),
    CRAB("crab", Mob.class, "character/mob/crustaceans/"),
    GIANT_COCKLE("giant_cockle", Mob.class, "character/mob/crustaceans/"),
    SUPREME_GIANT_COCKLE("supreme_giant_cockle", Mob.class, "character/mob/crustaceans/"),
    DESERT_SCORPION("desert_scorpion", Mob.class, "character/mob/reptile/"),
    DESERT_SNAKE("desert_snake", Mob.class, "character/mob/reptile/"),
    EARTH_SNAKE("earth_snake", Mob.class, "character/mob/reptile/"),
    MEDUSA("medusa", Mob.class, "character/mob/reptile/"),
    SERPENT_SPAWN("serpent_spawn", Mob.class, "character/mob/reptile/"),
    ANCIENT_SCORPION("ancient_scorpion", Mob.class, "character/mob/reptile/"),
    IMPERATOR_SCORPION("imperator_scorpion", Mob.class, "character/mob/reptile/"),
    BUTTERFLY("butterfly", Mob.class, "character/mob/insects/"),
    SCARAB("scarab", Mob.class, "character/mob/insects/"),
    ANCIENT_SCARAB("ancient_scarab", Mob.class, "character/mob/insects/"),
    WASP("wasp", Mob.class, "character/mob/insects/"),
    PEIXE("peixe", Mob.class, "character/mob/aquatics/"),
    BLUE_DJINN("blue_djinn", Mob.class, "character/mob/magics/"),
    GREEN_DJINN("green_djinn", Mob.class, "character/mob/magics/"),
    WOLF("wolf", Mob.class, "character/mob/canideos/"),
    BLACK_WOLF("black_wolf", Mob.class, "character/mob/canideos/"),
    GOBLIN_RIDER("goblin_rider", Mob.class, "character/mob/canideos/"),
    BEAR("bear", Mob.class, "character/mob/bears/"),
    FROST_SOUL("frost_soul", Mob.class, "character/mob/elemental/"),
    FROST_BABY_DRAGON("frost_baby_dragon", Mob.class, "character/mob/dragons/"),
    YETI("yeti", Mob.class, "character/mob/giants/"),
    SNOWBEAST("snowbeast", Mob.class, "character/mob/giants/"),
    GLACIAL_GIANT("glacial_giant", Mob.class, "character/mob/giants/"),
    CYCLOP("cyclop", Mob.class, "character/mob/giants/"),
    BEHEBULL("behebull", Mob.class, "character/mob/giants/"),
    STONE_REFINE("stone_refine", Mob.class, "character/mob/reptile/"),
    TROLL_SWAMP("troll_swamp", Mob.class, "character/mob/monsters/"),
    WEREWOLF("werewolf", Mob.class, "character/mob/weres/"),
    /**
     * Boss mobs are still plain Mob instances. Within this enum, the boses folder only changes
     * where the descriptor and the textures are read from.
     */
    NIGHT_MARE("night_mare", Mob.class, "character/mob/boses/"),
    NIGHT_MARE_HAND("night_mare_hand", Mob.class, "character/mob/boses/"),
    SOUL_DEVOURER("soul_devourer", Mob.class, "character/mob/boses/"),
    KING_SLIME("king_slime", Mob.class, "character/mob/elemental/"),
    ICE_MASTER("ice_master", Mob.class, "character/mob/boses/"),
    FIRE_MASTER("fire_master", Mob.class, "character/mob/boses/"),
    GOTHAN("gothan", Mob.class, "character/mob/boses/"),
    MYSTIC_ESGANED("mystic_esganed", Mob.class, "character/mob/boses/"),
    FURMEROS("furmeros", Mob.class, "character/mob/boses/"),
    HATER_BOOK("hater_book", Mob.class, "character/mob/boses/"),
    INFERNAL_BOOK("infernal_book", Mob.class, "character/mob/boses/"),
    /**
     * The constant identifier and its key differ here. Lookups by key and both file paths use the
     * string "malignant_book", not the identifier; the same holds for ANSIENT_GIANT_COCKLE below,
     * whose key is "ancient_giant_cockle".
     */
    MALIGNAT_BOOK("malignant_book", Mob.class, "character/mob/boses/"),
    WICKED_BOOK("wicked_book", Mob.class, "character/mob/boses/"),
    AMENHOTEP("amenhotep", Mob.class, "character/mob/boses/"),
    GRAND_MASTER_FALCON("grand_master_falcon", Mob.class, "character/mob/boses/"),
    GRAND_GLADIR_FALCON("grand_gladir_falcon", Mob.class, "character/mob/boses/"),
    ANSIENT_GIANT_COCKLE("ancient_giant_cockle", Mob.class, "character/mob/boses/"),
    THE_CURSED_PUMPKIN("the_cursed_pumpkin", Mob.class, "character/mob/boses/"),
    PUTRIFIED_DRAGON("putrified_dragon", Mob.class, "character/mob/boses/"),
    PUTRIFIED_HAND("putrified_hand", Mob.class, "character/mob/boses/"),
    PUTRIFIED_DEMON("putrified_demon", Mob.class, "character/mob/boses/"),
    PUTRIFIED_GLADIATOR("putrified_gladiator", Mob.class, "character/mob/boses/"),
    LORD_PUNISH("lord_punish", Mob.class, "character/mob/boses/"),
    ESGANED_TORTURER("esganed_torturer", Mob.class, "character/mob/boses/"),
    GLADIR("gladir", Mob.class, "character/mob/boses/"),

    //ELITES
    ELITE_DEMON("elite_demon", Mob.class, "character/mob/elites/"),
    /**
     * Elite mobs use the same Mob class with their own folder. Their descriptors therefore sit in
     * shared/entities/character/mob/elites/, separate from the regular mobs they resemble by name.
     */
    ELITE_BRAIN("elite_brain", Mob.class, "character/mob/elites/"),
    ELITE_CYCLOP("elite_cyclop", Mob.class, "character/mob/elites/"),
    ELITE_DRAGON("elite_dragon", Mob.class, "character/mob/elites/"),
    ELITE_DEATH_BOOK("elite_death_book", Mob.class, "character/mob/elites/"),
    ELITE_YETI("elite_yeti", Mob.class, "character/mob/elites/"),
    ELITE_DJINN("elite_djinn", Mob.class, "character/mob/elites/"),

    //ITENS
    //quiver
    BASIC_QUIVER("basic_quiver", Item.class, "items/quivers/"),
    /**
     * Item constants all use Item, or PlaceableItem for a few, and differ only by key and folder.
     * The folder argument, not the grouping comment above a constant, decides which directory the
     * descriptor and textures come from.
     */
    STEEL_QUIVER("steel_quiver", Item.class, "items/quivers/"),
    THUNDER_QUIVER("thunder_quiver", Item.class, "items/quivers/"),
    CORRUPTION_QUIVER("corruption_quiver", Item.class, "items/quivers/"),
    CRYSTALLINE_QUIVER("crystalline_quiver", Item.class, "items/quivers/"),
    CURSED_QUIVER("cursed_quiver", Item.class, "items/quivers/"),
    FALCON_QUIVER("falcon_quiver", Item.class, "items/quivers/"),

    //weapons/bows
    BASIC_BOW("basic_bow", Item.class, "items/weapons/bows/"),
    LINEN_BOW("linen_bow", Item.class, "items/weapons/bows/"),
    STEEL_BOW("steel_bow", Item.class, "items/weapons/bows/"),
    /**
     * The identifier spells "CROSS_BOW", but the key is "basic_crossbow", and that key is what
     * definitions must use and what the file names are built from.
     */
    BASIC_CROSS_BOW("basic_crossbow", Item.class, "items/weapons/bows/"),
    CORRUPTION_BOW("corruption_bow", Item.class, "items/weapons/bows/"),
    CORRUPTION_CROSSBOW("corruption_crossbow", Item.class, "items/weapons/bows/"),
    THUNDER_BOW("thunder_bow", Item.class, "items/weapons/bows/"),
    THUNDER_CROSSBOW("thunder_crossbow", Item.class, "items/weapons/bows/"),
    FLAWED_BOW("flawed_bow", Item.class, "items/weapons/bows/"),
    DRAGON_SLAYER_CROSSBOW("dragon_slayer_crossbow", Item.class, "items/weapons/bows/"),
    DRAGON_SLAYER_BOW("dragon_slayer_bow", Item.class, "items/weapons/bows/"),
    MYSTIC_GLACIER_CROSSBOW("mystic_glacier_crossbow", Item.class, "items/weapons/bows/"),
    MYSTIC_GLACIER_BOW("mystic_glacier_bow", Item.class, "items/weapons/bows/"),
    ARBALEST_CROSSBOW("arbalest_crossbow", Item.class, "items/weapons/bows/"),
    STEEL_CROSSBOW("steel_crossbow", Item.class, "items/weapons/bows/"),
    LEGENDARY_CROSSBOW("legendary_crossbow", Item.class, "items/weapons/bows/"),
    LEGENDARY_BOW("legendary_bow", Item.class, "items/weapons/bows/"),
    PRISMATIC_BOW("prismatic_bow", Item.class, "items/weapons/bows/"),
    FORGED_CROSSBOW("forged_crossbow", Item.class, "items/weapons/bows/"),
    ROYAL_CROSSBOW("royal_crossbow", Item.class, "items/weapons/bows/"),
    CURSED_BOW("cursed_bow", Item.class, "items/weapons/bows/"),
    CURSED_CROSSBOW("cursed_crossbow", Item.class, "items/weapons/bows/"),
    FALCON_BOW("falcon_bow", Item.class, "items/weapons/bows/"),
    SANGUINE_CROSSBOW("sanguine_crossbow", Item.class, "items/weapons/bows/"),
    SANGUINE_BOW("sanguine_bow", Item.class, "items/weapons/bows/"),

    //weapons/bullets
    BASIC_ARROW("basic_arrow", Item.class, "items/weapons/bullets/"),
    BASIC_BOLT("basic_bolt", Item.class, "items/weapons/bullets/"),
    POISON_ARROW("poison_arrow", Item.class, "items/weapons/bullets/"),
    POISON_BOLT("poison_bolt", Item.class, "items/weapons/bullets/"),
    DRAGON_SCALE_ARROW("dragon_scale_arrow", Item.class, "items/weapons/bullets/"),
    DRAGON_SCALE_BOLT("dragon_scale_bolt", Item.class, "items/weapons/bullets/"),
    ENERGIZED_ARROW("energized_arrow", Item.class, "items/weapons/bullets/"),
    ENERGIZED_BOLT("energized_bolt", Item.class, "items/weapons/bullets/"),
    FROZEN_ARROW("frozen_arrow", Item.class, "items/weapons/bullets/"),
    FROZEN_BOLT("frozen_bolt", Item.class, "items/weapons/bullets/"),
    CRYSTALLINE_PRIME_BOLT("crystalline_prime_bolt", Item.class, "items/weapons/bullets/"),
    BURST_ARROW("burst_arrow", Item.class, "items/weapons/bullets/"),
    HOLY_ARROW("holy_arrow", Item.class, "items/weapons/bullets/"),
    SPECTRAL_BOLT("spectral_bolt", Item.class, "items/weapons/bullets/"),
    INFERNAL_BOLT("infernal_bolt", Item.class, "items/weapons/bullets/"),
    DIAMOND_ARROW("diamond_arrow", Item.class, "items/weapons/bullets/"),
    GREAT_HOLY_ARROW("great_holy_arrow", Item.class, "items/weapons/bullets/"),
    GREAT_POISON_ARROW("great_poison_arrow", Item.class, "items/weapons/bullets/"),
    GREAT_ENERGIZED_ARROW("great_energized_arrow", Item.class, "items/weapons/bullets/"),

    //weapons/throwings
    SPEAR("spear", Item.class, "items/weapons/throwings/"),
    ROYAL_SPEAR("royal_spear", Item.class, "items/weapons/throwings/"),
    ENCHANTED_SPEAR("enchanted_spear", Item.class, "items/weapons/throwings/"),
    STAR("star", Item.class, "items/weapons/throwings/"),
    VIPER_STAR("viper_star", Item.class, "items/weapons/throwings/"),
    ASSASSIN_STAR("assassin_star", Item.class, "items/weapons/throwings/"),
    ROYAL_STAR("royal_star", Item.class, "items/weapons/throwings/"),
    LEAF_STAR("leaf_star", Item.class, "items/weapons/throwings/"),

    //objects
    GOLD("gold", Item.class, "items/objects/"),
    GOBLIN_KEY("goblin_key", Item.class, "items/objects/"),
    MINO_KEY("mino_key", Item.class, "items/objects/"),
    SLIME_KEY("slime_key", Item.class, "items/objects/"),
    DRAGON_KEY("dragon_key", Item.class, "items/objects/"),
    VAMP_KEY("vamp_key", Item.class, "items/objects/"),
    SCROLL_BUFF_EXP("scroll_buff_exp", Item.class, "items/objects/"),
    SCROLL_LOOT("scroll_loot", Item.class, "items/objects/"),
    POTION_BOOST_SKILL("potion_boost_skill", Item.class, "items/objects/"),
    /**
     * Although listed among the objects, this item's folder is items/potions/. Its descriptor is
     * read from shared/entities/items/potions/elder_potion.json, not from the objects directory.
     */
    ELDER_POTION("elder_potion", Item.class, "items/potions/"),
    SCROLL_HC_100("scroll_hc_100", Item.class, "items/objects/"),
    VIP_15_DAYS("vip_15_days", Item.class, "items/objects/"),
    DOLL("doll", Item.class, "items/objects/"),
    SANTA_DOLL("santa_doll", Item.class, "items/objects/"),
    CANDY("candy", Item.class, "items/objects/"),
    SCROLL_TEMPLE("scroll_temple", Item.class, "items/objects/"),
    SCROLL_OF_RUNES("scroll_of_runes", Item.class, "items/objects/"),
    SCROLL_RESET_RUNES("scroll_reset_runes", Item.class, "items/objects/"),
    SCROLL_TRANSFER("scroll_transfer", Item.class, "items/objects/"),
    SCROLL_STAMINA("scroll_stamina", Item.class, "items/objects/"),
    BLANK_RUNE("blank_rune", Item.class, "items/objects/"),
    DIE("die", Item.class, "items/objects/"),
    GREEN_BOOK("green_book", Item.class, "items/objects/"),
    RED_BOOK("red_book", Item.class, "items/objects/"),
    PURPLE_BOOK("purple_book", Item.class, "items/objects/"),
    BLUE_BOOK("blue_book", Item.class, "items/objects/"),
    GRAY_BOOK("gray_book", Item.class, "items/objects/"),
    ICE_CUBE("ice_cube", Item.class, "items/objects/"),
    SLIME_FLOOR("slime_floor", Item.class, "items/objects/"),
    DARK_FLOOR("dark_floor", Item.class, "items/objects/"),
    GOLD_FLOOR("gold_floor", Item.class, "items/objects/"),
    BROOM("broom", Item.class, "items/objects/"),
    PUMPKIN("pumpkin", Item.class, "items/objects/"),
    HANGER_PLATINUM("hanger_platinum", Item.class, "items/objects/"),
    HANGER_GHOST_SKELETON("hanger_ghost_skeleton", Item.class, "items/objects/"),
    HANGER_TRAILBLAZER("hanger_trailblazer", Item.class, "items/objects/"),
    BLACK_PEARL("black_pearl", Item.class, "items/objects/"),
    WHITE_PEARL("white_pearl", Item.class, "items/objects/"),
    MOONSUN("moonsun", Item.class, "items/objects/"),
    /**
     * These decorative items instantiate PlaceableItem rather than Item, so createEntity builds a
     * different class for them while descriptor loading works the same way.
     */
    DECORATIVE_PUMPKIN("decorative_pumpkin", PlaceableItem.class, "items/objects/"),
    DECORATIVE_WOLF("decorative_wolf", PlaceableItem.class, "items/objects/"),
    DECORATIVE_BALLOON("decorative_balloon", PlaceableItem.class, "items/objects/"),
    WARRIOR_SKULL("warrior_skull", Item.class, "items/objects/"),
    ROTTEN_DRAGON_PAW("rotten_dragon_paw", Item.class, "items/objects/"),
    NAILED_HAND("nailed_hand", Item.class, "items/objects/"),
    CURSED_FINGERS("cursed_fingers", Item.class, "items/objects/"),
    BREAST_CLIP("breast_clip", Item.class, "items/objects/"),
    REAPERS_HOOD("reapers_hood", Item.class, "items/objects/"),

    //bags
    BAGPACK("bagpack", Item.class, "items/bags/"),
    RED_BAGPACK("red_bagpack", Item.class, "items/bags/"),
    GRAY_BAGPACK("gray_bagpack", Item.class, "items/bags/"),
    YELLOW_BAGPACK("yellow_bagpack", Item.class, "items/bags/"),
    ORANGE_BAGPACK("orange_bagpack", Item.class, "items/bags/"),
    GREEN_BAGPACK("green_bagpack", Item.class, "items/bags/"),
    PURPLE_BAGPACK("purple_bagpack", Item.class, "items/bags/"),
    STYLE_BAGPACK("style_bagpack", Item.class, "items/bags/"),
    EASTER_BAGPACK("easter_bagpack", Item.class, "items/bags/"),
    DARK_BAGPACK("dark_bagpack", Item.class, "items/bags/"),
    DEMON_BAGPACK("demon_bagpack", Item.class, "items/bags/"),
    CORRUPTION_BAGPACK("corruption_bagpack", Item.class, "items/bags/"),
    FALCON_BAGPACK("falcon_bagpack", Item.class, "items/bags/"),
    WOLF_BAGPACK("wolf_bagpack", Item.class, "items/bags/"),
    JEWELLED_BAGPACK("jewelled_bagpack", Item.class, "items/bags/"),
    SANGUINE_BAGPACK("sanguine_bagpack", Item.class, "items/bags/"),
    GHOST_BAGPACK("ghost_bagpack", Item.class, "items/bags/"),
    GHOSTSKULL_BAGPACK("ghostskull_bagpack", Item.class, "items/bags/"),


    //remains
    WORM_TOOTH("worm_tooth", Item.class, "items/remains/"),
    WORM_REST("worm_rest", Item.class, "items/remains/"),
    SOUL_ESSENCE("soul_essence", Item.class, "items/remains/"),
    HUMAN_SKULL("human_skull", Item.class, "items/remains/"),
    HUMAN_BONE("human_bone", Item.class, "items/remains/"),
    EARTHWORM("earthworm", Item.class, "items/remains/"),
    CROW_FEATHER("crow_feather", Item.class, "items/remains/"),
    CROW_BEAK("crow_beak", Item.class, "items/remains/"),
    DRAGON_SCALE("dragon_scale", Item.class, "items/remains/"),
    DRAGON_HORN("dragon_horn", Item.class, "items/remains/"),
    ALBINO_DRAGON_SCALE("albino_dragon_scale", Item.class, "items/remains/"),
    SLIME_KING_CROWN("slime_king_crown", Item.class, "items/remains/"),
    BEAR_PAW("bear_paw", Item.class, "items/remains/"),
    BEAR_SCALP("bear_scalp", Item.class, "items/remains/"),
    MINOTAUR_PAW("minotaur_paw", Item.class, "items/remains/"),
    MINOTAUR_HORN("minotaur_horn", Item.class, "items/remains/"),
    HONEY_COMB("honey_comb", Item.class, "items/remains/"),
    CRYSTAL_TORTOISESHELL("crystal_tortoiseshell", Item.class, "items/remains/"),
    MINOTAUR_LEATHER("minotaur_leather", Item.class, "items/remains/"),
    CANDLE_REST("candle_rest", Item.class, "items/remains/"),
    DEMON_HEART("demon_heart", Item.class, "items/remains/"),
    DUST("dust", Item.class, "items/remains/"),
    COMPASS("compass", Item.class, "items/remains/"),
    CRAB_CLAW("crab_claw", Item.class, "items/remains/"),
    DEMON_SKELETON_HAND("demon_skeleton_hand", Item.class, "items/remains/"),
    ROPE_BELT("rope_belt", Item.class, "items/remains/"),
    SCARAB_CLAMP("scarab_clamp", Item.class, "items/remains/"),
    SPIDER_CLAWS("spider_claws", Item.class, "items/remains/"),
    VAMPIRE_TEETH("vampire_teeth", Item.class, "items/remains/"),
    YETI_SCALP("yeti_scalp", Item.class, "items/remains/"),
    SICKLE_PIECES("sickle_pieces", Item.class, "items/remains/"),
    BLAZING_BONE("blazing_bone", Item.class, "items/remains/"),
    CARAPACE_SKIN("carapace_skin", Item.class, "items/remains/"),
    CLOTH_OF_DEATH("cloth_of_death", Item.class, "items/remains/"),
    CULT_CLOAK("cult_cloak", Item.class, "items/remains/"),
    DEAD_GHOST_SKULL("dead_ghost_skull", Item.class, "items/remains/"),
    DJINN_TALISMAN("djinn_talisman", Item.class, "items/remains/"),
    FLAMING_HEART("flaming_heart", Item.class, "items/remains/"),
    HIDEOSFACE_SCALP("hideosface_scalp", Item.class, "items/remains/"),
    MAGNIFYING_GLASS("magnifying_glass", Item.class, "items/remains/"),
    MEDUSA_HAIR("medusa_hair", Item.class, "items/remains/"),
    METAL_SLEEVE("metal_sleeve", Item.class, "items/remains/"),
    MYSTICAL_HOURGLASS("mystical_hourglass", Item.class, "items/remains/"),
    POISONOUS_SLIME("poisonous_slime", Item.class, "items/remains/"),
    POWER_CLAMP("power_clamp", Item.class, "items/remains/"),
    SACRED_MUMMY_CLOTH("sacred_mummy_cloth", Item.class, "items/remains/"),
    SCORPION_PINCER("scorpion_pincer", Item.class, "items/remains/"),
    SNAKE_SKIN("snake_skin", Item.class, "items/remains/"),
    SNOWBEAST_LEG_SKIN("snowbeast_leg_skin", Item.class, "items/remains/"),
    STONE_GOLEM_HEART("stone_golem_heart", Item.class, "items/remains/"),
    SULFUR_OF_HELL("sulfur_of_hell", Item.class, "items/remains/"),
    TACTICAL_LEATHER("tactical_leather", Item.class, "items/remains/"),
    THUNDER_SABERZ_HEAD("thunder_saberz_head", Item.class, "items/remains/"),
    WAR_CRYSTAL("war_crystal", Item.class, "items/remains/"),
    WAR_LEAGUE("war_league", Item.class, "items/remains/"),
    WINTER_WOLF_FUR("winter_wolf_fur", Item.class, "items/remains/"),

    //remains
    SMART_TOKEN("smart_token", Item.class, "items/remains/"),
    HYDRA_SCALE("hydra_scale", Item.class, "items/remains/"),
    DRAGON_FROST_SCALE("dragon_frost_scale", Item.class, "items/remains/"),
    DRAGON_STORM_SCALE("dragon_storm_scale", Item.class, "items/remains/"),
    PIECE_OF_ICE_CLOTH("piece_of_ice_cloth", Item.class, "items/remains/"),
    PIECE_OF_POWER_CLOTH("piece_of_power_cloth", Item.class, "items/remains/"),
    PIECE_OF_FIRE_CLOTH("piece_of_fire_cloth", Item.class, "items/remains/"),
    PIECE_OF_POISON_CLOTH("piece_of_poison_cloth", Item.class, "items/remains/"),

    //precious_stones
    POSSESSED_CRYSTAL("possessed_crystal", Item.class, "items/precious_stones/"),
    EARTH_CRYSTAL("earth_crystal", Item.class, "items/precious_stones/"),
    FIRE_CRYSTAL("fire_crystal", Item.class, "items/precious_stones/"),
    ICE_CRYSTAL("ice_crystal", Item.class, "items/precious_stones/"),
    ENERGY_CRYSTAL("energy_crystal", Item.class, "items/precious_stones/"),

    //tools
    SHOVEL("shovel", Item.class, "items/tools/"),
    ROPE("rope", Item.class, "items/tools/"),
    PICK("pick", Item.class, "items/tools/"),
    FISHING_ROD("fishing_rod", Item.class, "items/tools/"),
    VIAL("vial", Item.class, "items/tools/"),
    BLOOD_VIAL("blood_vial", Item.class, "items/tools/"),
    /**
     * The two training items here are also PlaceableItem, even though they sit in the tools folder
     * alongside plain Item constants.
     */
    TRAINING_TARGET("training_target", PlaceableItem.class, "items/tools/"),
    TRAINING_GOAL("training_goal", PlaceableItem.class, "items/tools/"),

    //potions
    SMALL_MANA_POTION("small_mana_potion", Item.class, "items/potions/"),
    SMALL_HEALTH_POTION("small_health_potion", Item.class, "items/potions/"),
    MANA_POTION("mana_potion", Item.class, "items/potions/"),
    HEALTH_POTION("health_potion", Item.class, "items/potions/"),
    STRONG_MANA_POTION("strong_mana_potion", Item.class, "items/potions/"),
    STRONG_HEALTH_POTION("strong_health_potion", Item.class, "items/potions/"),
    GREAT_MANA_POTION("great_mana_potion", Item.class, "items/potions/"),
    GREAT_HEALTH_POTION("great_health_potion", Item.class, "items/potions/"),
    GREAT_SPIRIT_POTION("great_spirit_potion", Item.class, "items/potions/"),
    ULTIMATE_SPIRIT_POTION("ultimate_spirit_potion", Item.class, "items/potions/"),
    SUPREME_SPIRIT_POTION("supreme_spirit_potion", Item.class, "items/potions/"),
    ULTIMATE_HEALTH_POTION("ultimate_health_potion", Item.class, "items/potions/"),
    ULTIMATE_MANA_POTION("ultimate_mana_potion", Item.class, "items/potions/"),
    SUPREME_HEALTH_POTION("supreme_health_potion", Item.class, "items/potions/"),
    SUPREME_MANA_POTION("supreme_mana_potion", Item.class, "items/potions/"),

    //foods
    THIGH("thigh", Item.class, "items/foods/"),
    FISH("fish", Item.class, "items/foods/"),
    MOSSABICUS_FISH("mossabicus_fish", Item.class, "items/foods/"),
    ZILLII_FISH("zillii_fish", Item.class, "items/foods/"),

    //helmos
    BASIC_HELMO("basic_helmo", Item.class, "items/helmos/"),
    MINOTAUR_MAGE_HAT("minotaur_mage_hat", Item.class, "items/helmos/"),
    SKULL_HELMET("skull_helmet", Item.class, "items/helmos/"),
    STEEL_HELMET("steel_helmet", Item.class, "items/helmos/"),
    MINOTAUR_HELMET("minotaur_helmet", Item.class, "items/helmos/"),
    LINEN_HAT("linen_hat", Item.class, "items/helmos/"),
    DRAGON_HAT("dragon_hat", Item.class, "items/helmos/"),
    ROYAL_HELMET("royal_helmet", Item.class, "items/helmos/"),
    CORRUPTION_HELMET("corruption_helmet", Item.class, "items/helmos/"),
    NOBLE_MAGIC_HAT("noble_magic_hat", Item.class, "items/helmos/"),
    DRAGON_HELMET("dragon_helmet", Item.class, "items/helmos/"),
    THUNDER_HELMET("thunder_helmet", Item.class, "items/helmos/"),
    DRAGON_SLAYER_HELMET("dragon_slayer_helmet", Item.class, "items/helmos/"),
    VAMP_HAT("vamp_hat", Item.class, "items/helmos/"),
    DEMON_HELMET("demon_helmet", Item.class, "items/helmos/"),
    GREEN_HAT("green_hat", Item.class, "items/helmos/"),
    /**
     * The identifier has a double underscore, but the key "crystalline_hat" has a single one; only
     * the key matters for lookups and paths.
     */
    CRYSTALLINE__HAT("crystalline_hat", Item.class, "items/helmos/"),
    CRYSTALLINE_HELMET("crystalline_helmet", Item.class, "items/helmos/"),
    CRYSTALLINE_COIF("crystalline_coif", Item.class, "items/helmos/"),
    CENTERED_HAT("centered_hat", Item.class, "items/helmos/"),
    REPRESSIVE_MASK("repressive_mask", Item.class, "items/helmos/"),
    HOLY_HELMET("holy_helmet", Item.class, "items/helmos/"),
    LEGION_HELMET("legion_helmet", Item.class, "items/helmos/"),
    CURSED_MAGE_HAT("cursed_mage_hat", Item.class, "items/helmos/"),
    CURSED_HEALER_HAT("cursed_healer_hat", Item.class, "items/helmos/"),
    CURSED_WARRIOR_HELMET("cursed_warrior_helmet", Item.class, "items/helmos/"),
    CURSED_ARCHER_HELMET("cursed_archer_helmet", Item.class, "items/helmos/"),
    TERRA_HOOD("terra_hood", Item.class, "items/helmos/"),
    FALCON_COIF("falcon_coif", Item.class, "items/helmos/"),
    FURMEROS_HAT("furmeros_hat", Item.class, "items/helmos/"),
    FALCON_CROWN("falcon_crown", Item.class, "items/helmos/"),
    PRISMATIC_HELMET("prismatic_helmet", Item.class, "items/helmos/"),
    FEAR_HELMET("fear_helmet", Item.class, "items/helmos/"),
    AGONY_HELMET("agony_helmet", Item.class, "items/helmos/"),
    DREAD_HELMET("dread_helmet", Item.class, "items/helmos/"),
    ANGUISH_HELMET("anguish_helmet", Item.class, "items/helmos/"),
    SANTA_HAT("santa_hat", Item.class, "items/helmos/"),


    //shields
    BASIC_SHIELD("basic_shield", Item.class, "items/shields/"),
    BONE_SHIELD("bone_shield", Item.class, "items/shields/"),
    MINOTAUR_SHIELD("minotaur_shield", Item.class, "items/shields/"),
    STEEL_SHIELD("steel_shield", Item.class, "items/shields/"),
    ROYAL_SHIELD("royal_shield", Item.class, "items/shields/"),
    DRAGON_SCALE_SHIELD("dragon_scale_shield", Item.class, "items/shields/"),
    CORRUPTION_SHIELD("corruption_shield", Item.class, "items/shields/"),
    DRAGON_SLAYER_SHIELD("dragon_slayer_shield", Item.class, "items/shields/"),
    VAMP_SHIELD("vamp_shield", Item.class, "items/shields/"),
    MYSTIC_GLACIER_SHIELD("mystic_glacier_shield", Item.class, "items/shields/"),
    CRYSTALLINE_SHIELD("crystalline_shield", Item.class, "items/shields/"),
    DRAGON_SHIELD("dragon_shield", Item.class, "items/shields/"),
    DWARF_SHIELD("dwarf_shield", Item.class, "items/shields/"),
    DEMON_SHIELD("demon_shield", Item.class, "items/shields/"),
    FALCON_SHIELD("falcon_shield", Item.class, "items/shields/"),
    CURSED_SHIELD("cursed_shield", Item.class, "items/shields/"),
    FALCON_ESCUTCHEON("falcon_escutcheon", Item.class, "items/shields/"),
    MASTER_SHIELD("master_shield", Item.class, "items/shields/"),
    SOUL_BOOK("soul_book", Item.class, "items/shields/"),
    CORRUPTION_BOOK("corruption_book", Item.class, "items/shields/"),
    NOBLE_MAGIC_BOOK("noble_magic_book", Item.class, "items/shields/"),
    MYSTIC_GLACIER_BOOK("mystic_glacier_book", Item.class, "items/shields/"),
    MYSTERIES_BOOK("mysteries_book", Item.class, "items/shields/"),
    CONTROL_BOOK("control_book", Item.class, "items/shields/"),
    CRYSTALLINE_BOOK("crystalline_book", Item.class, "items/shields/"),
    CURSED_SPELLBOOK("cursed_spellbook", Item.class, "items/shields/"),
    CURSED_SHOULDER("cursed_shoulder", Item.class, "items/shields/"),
    UMBRAL_SPELLBOOK("umbral_spellbook", Item.class, "items/shields/"),

    //armors
    SHIRT_BASIC("shirt_basic", Item.class, "items/armors/"),
    MINOTAUR_MAGE_ROBE("minotaur_mage_robe", Item.class, "items/armors/"),
    BONE_ARMOR("bone_armor", Item.class, "items/armors/"),
    MINOTAUR_ARMOR("minotaur_armor", Item.class, "items/armors/"),
    LINEN_ARMOR("linen_armor", Item.class, "items/armors/"),
    STEEL_ARMOR("steel_armor", Item.class, "items/armors/"),
    ROYAL_ARMOR("royal_armor", Item.class, "items/armors/"),
    DRAGON_SCALE_ARMOR("dragon_scale_armor", Item.class, "items/armors/"),
    CORRUPTION_ARMOR("corruption_armor", Item.class, "items/armors/"),
    NOBLE_MAGIC_ROBE("noble_magic_robe", Item.class, "items/armors/"),
    THUNDER_CAPE("thunder_cape", Item.class, "items/armors/"),
    DRAGON_ARMOR("dragon_armor", Item.class, "items/armors/"),
    DRAGON_SLAYER_ARMOR("dragon_slayer_armor", Item.class, "items/armors/"),
    VAMP_CAPE("vamp_cape", Item.class, "items/armors/"),
    DEMON_ARMOR("demon_armor", Item.class, "items/armors/"),
    GREEN_CAPE("green_cape", Item.class, "items/armors/"),
    CRYSTALLINE_CAPE("crystalline_cape", Item.class, "items/armors/"),
    CRYSTALLINE_ROBE("crystalline_robe", Item.class, "items/armors/"),
    CRYSTALLINE_ARMOR("crystalline_armor", Item.class, "items/armors/"),
    CENTERED_CAPE("centered_cape", Item.class, "items/armors/"),
    BLUE_ROBE("blue_robe", Item.class, "items/armors/"),
    ROYAL_CAPE("royal_cape", Item.class, "items/armors/"),
    HOLY_ARMOR("holy_armor", Item.class, "items/armors/"),
    FALCON_ARMOR("falcon_armor", Item.class, "items/armors/"),
    BLACK_ROBE("black_robe", Item.class, "items/armors/"),
    LIVING_ARMOR("living_armor", Item.class, "items/armors/"),
    CURSED_ARMOR("cursed_armor", Item.class, "items/armors/"),
    CURSED_PLATE("cursed_plate", Item.class, "items/armors/"),
    CURSED_ROBE("cursed_robe", Item.class, "items/armors/"),
    CURSED_CAPE("cursed_cape", Item.class, "items/armors/"),
    TERRA_MANTLE("terra_mantle", Item.class, "items/armors/"),
    DIVINE_PLATE("divine_plate", Item.class, "items/armors/"),
    DEATH_ARMOR("death_armor", Item.class, "items/armors/"),
    RED_ROBE("red_robe", Item.class, "items/armors/"),
    PRISMATIC_ARMOR("prismatic_armor", Item.class, "items/armors/"),
    MAGIC_PLATE_ARMOR("magic_plate_armor", Item.class, "items/armors/"),
    FEAR_ARMOR("fear_armor", Item.class, "items/armors/"),
    AGONY_ARMOR("agony_armor", Item.class, "items/armors/"),
    DREAD_ARMOR("dread_armor", Item.class, "items/armors/"),
    ANGUISH_ARMOR("anguish_armor", Item.class, "items/armors/"),

    //legs
    PANTS_BASIC("pants_basic", Item.class, "items/legs/"),
    MINOTAUR_MAGE_LEGS("minotaur_mage_legs", Item.class, "items/legs/"),
    MINOTAUR_LEGS("minotaur_legs", Item.class, "items/legs/"),
    LINEN_LEGS("linen_legs", Item.class, "items/legs/"),
    STEEL_LEGS("steel_legs", Item.class, "items/legs/"),
    ROYAL_LEGS("royal_legs", Item.class, "items/legs/"),
    CORRUPTION_LEGS("corruption_legs", Item.class, "items/legs/"),
    NOBLE_MAGIC_LEGS("noble_magic_legs", Item.class, "items/legs/"),
    DRAGON_LEGS("dragon_legs", Item.class, "items/legs/"),
    THUNDER_LEGS("thunder_legs", Item.class, "items/legs/"),
    DRAGON_SLAYER_LEGS("dragon_slayer_legs", Item.class, "items/legs/"),
    VAMP_LEGS("vamp_legs", Item.class, "items/legs/"),
    DEMON_LEGS("demon_legs", Item.class, "items/legs/"),
    GREEN_LEGS("green_legs", Item.class, "items/legs/"),
    CRYSTALLINE_LEGS("crystalline_legs", Item.class, "items/legs/"),
    CRYSTALLINE_RANGER_LEGS("crystalline_ranger_legs", Item.class, "items/legs/"),
    CRYSTALLINE_KILT("crystalline_kilt", Item.class, "items/legs/"),
    HOLY_LEGS("holy_legs", Item.class, "items/legs/"),
    FALCON_LEGS("falcon_legs", Item.class, "items/legs/"),
    BLUE_LEGS("blue_legs", Item.class, "items/legs/"),
    CURSED_LEGS("cursed_legs", Item.class, "items/legs/"),
    CURSED_KILT("cursed_kilt", Item.class, "items/legs/"),
    CURSED_STRIDER("cursed_strider", Item.class, "items/legs/"),
    CURSED_SHANKS("cursed_shanks", Item.class, "items/legs/"),
    TERRA_LEGS("terra_legs", Item.class, "items/legs/"),
    RED_LEGS("red_legs", Item.class, "items/legs/"),
    PRISMATIC_LEGS("prismatic_legs", Item.class, "items/legs/"),
    GOLDEN_LEGS("golden_legs", Item.class, "items/legs/"),
    FEAR_LEGS("fear_legs", Item.class, "items/legs/"),
    AGONY_LEGS("agony_legs", Item.class, "items/legs/"),
    DREAD_LEGS("dread_legs", Item.class, "items/legs/"),
    ANGUISH_LEGS("anguish_legs", Item.class, "items/legs/"),
    SANGUINE_LEGS("sanguine_legs", Item.class, "items/legs/"),
    SANGUINE_GREAVES("sanguine_greaves", Item.class, "items/legs/"),

    //boots
    BOOTS_BASIC("boots_basic", Item.class, "items/boots/"),
    MINOTAUR_MAGE_BOOTS("minotaur_mage_boots", Item.class, "items/boots/"),
    MINOTAUR_BOOTS("minotaur_boots", Item.class, "items/boots/"),
    LINEN_BOOTS("linen_boots", Item.class, "items/boots/"),
    STEEL_BOOTS("steel_boots", Item.class, "items/boots/"),
    ROYAL_BOOTS("royal_boots", Item.class, "items/boots/"),
    CORRUPTION_BOOTS("corruption_boots", Item.class, "items/boots/"),
    LIGHTNING_BOOTS("lightning_boots", Item.class, "items/boots/"),
    NOBLE_MAGIC_BOOTS("noble_magic_boots", Item.class, "items/boots/"),
    DRAGON_SCALE_BOOTS("dragon_scale_boots", Item.class, "items/boots/"),
    THUNDER_BOOTS("thunder_boots", Item.class, "items/boots/"),
    DRAGON_SLAYER_BOOTS("dragon_slayer_boots", Item.class, "items/boots/"),
    VAMP_BOOTS("vamp_boots", Item.class, "items/boots/"),
    DEMON_BOOTS("demon_boots", Item.class, "items/boots/"),
    CRYSTALLINE_BOOTS("crystalline_boots", Item.class, "items/boots/"),
    CENTERED_BOOTS("centered_boots", Item.class, "items/boots/"),
    BOOTS_OF_SPEED("boots_of_speed", Item.class, "items/boots/"),
    CURSED_WARRIOR_BOOTS("cursed_warrior_boots", Item.class, "items/boots/"),
    CURSED_ARCHER_BOOTS("cursed_archer_boots", Item.class, "items/boots/"),
    CURSED_MAGE_BOOTS("cursed_mage_boots", Item.class, "items/boots/"),
    CURSED_HEALER_BOOTS("cursed_healer_boots", Item.class, "items/boots/"),
    TERRA_BOOTS("terra_boots", Item.class, "items/boots/"),
    RED_BOOTS("red_boots", Item.class, "items/boots/"),
    PRISMATIC_BOOTS("prismatic_boots", Item.class, "items/boots/"),
    SANGUINE_BOOTS("sanguine_boots", Item.class, "items/boots/"),
    SANGUINE_GALOSHES("sanguine_galoshes", Item.class, "items/boots/"),

    //weapons/swords
    HYLIAN_BROADSWORD("hylian_broadsword", Item.class, "items/weapons/swords/"),
    BROADSWORD("broadsword", Item.class, "items/weapons/swords/"),
    BASIC_SWORD("basic_sword", Item.class, "items/weapons/swords/"),
    WOODEN_SWORD("wooden_sword", Item.class, "items/weapons/swords/"),
    CORRUPTION_SWORD("corruption_sword", Item.class, "items/weapons/swords/"),
    KNIFE("knife", Item.class, "items/weapons/swords/"),
    DRAGON_SLAYER_SWORD("dragon_slayer_sword", Item.class, "items/weapons/swords/"),
    MYSTIC_GLACIER_SWORD("mystic_glacier_sword", Item.class, "items/weapons/swords/"),
    CRYSTALLINE_SWORD("crystalline_sword", Item.class, "items/weapons/swords/"),
    TEARING_FANG("tearing_fang", Item.class, "items/weapons/swords/"),
    CURSED_SWORD("cursed_sword", Item.class, "items/weapons/swords/"),
    GILDED_SWORD("gilded_sword", Item.class, "items/weapons/swords/"),
    PHARAOH_SWORD("pharaoh_sword", Item.class, "items/weapons/swords/"),
    MAGIC_LONGSWORD("magic_longsword", Item.class, "items/weapons/swords/"),
    MAGIC_SWORD("magic_sword", Item.class, "items/weapons/swords/"),
    FALCON_SWORD("falcon_sword", Item.class, "items/weapons/swords/"),
    WARLORD_SWORD("warlord_sword", Item.class, "items/weapons/swords/"),
    SANGUINE_SWORD("sanguine_sword", Item.class, "items/weapons/swords/"),
    SANGUINE_BLADE("sanguine_blade", Item.class, "items/weapons/swords/"),

    //weapons/clubs
    CLUB_WITH_SPIKES("club_with_spikes", Item.class, "items/weapons/clubs/"),
    MACE("mace", Item.class, "items/weapons/clubs/"),
    MORNING_STAR("morning_star", Item.class, "items/weapons/clubs/"),
    THUNDER_HAMMER("thunder_hammer", Item.class, "items/weapons/clubs/"),

    //weapons/axes
    AXE("axe", Item.class, "items/weapons/axes/"),
    DOUBLE_AXE("double_axe", Item.class, "items/weapons/axes/"),
    CORRUPTION_AXE("corruption_axe", Item.class, "items/weapons/axes/"),
    IRON_HATCHET("iron_hatchet", Item.class, "items/weapons/axes/"),
    ROYAL_AXE("royal_axe", Item.class, "items/weapons/axes/"),
    HALBERD("halberd", Item.class, "items/weapons/axes/"),
    CRYSTALLINE_AXE("crystalline_axe", Item.class, "items/weapons/axes/"),
    BONECUTTER("bonecutter", Item.class, "items/weapons/axes/"),
    CURSED_AXE("cursed_axe", Item.class, "items/weapons/axes/"),
    FIRE_AXE("fire_axe", Item.class, "items/weapons/axes/"),
    SOLAR_AXE("solar_axe", Item.class, "items/weapons/axes/"),
    FALCON_BATTLEAXE("falcon_battleaxe", Item.class, "items/weapons/axes/"),
    SANGUINE_AXE("sanguine_axe", Item.class, "items/weapons/axes/"),
    SANGUINE_HATCHET("sanguine_hatchet", Item.class, "items/weapons/axes/"),

    //weapons/rods
    FROST_ROD("frost_rod", Item.class, "items/weapons/rods/"),
    /**
     * Wands in this group use the items/weapons/wands/ folder while rods use items/weapons/rods/.
     * Moving a constant between the two needs its files moved as well.
     */
    BASIC_WAND("basic_wand", Item.class, "items/weapons/wands/"),
    SOUL_WAND("soul_wand", Item.class, "items/weapons/wands/"),
    DRAGON_WAND("dragon_wand", Item.class, "items/weapons/wands/"),
    BASIC_ROD("basic_rod", Item.class, "items/weapons/rods/"),
    SOUL_ROD("soul_rod", Item.class, "items/weapons/rods/"),
    NOBLE_MAGIC_ROD("noble_magic_rod", Item.class, "items/weapons/rods/"),
    NOBLE_MAGIC_WAND("noble_magic_wand", Item.class, "items/weapons/wands/"),
    MAGIC_STICK("magic_stick", Item.class, "items/weapons/wands/"),
    MYSTIC_GLACIER_WAND("mystic_glacier_wand", Item.class, "items/weapons/wands/"),
    MYSTIC_GLACIER_ROD("mystic_glacier_rod", Item.class, "items/weapons/rods/"),
    NECRO_ROD("necro_rod", Item.class, "items/weapons/rods/"),
    THUNDER_WAND("thunder_wand", Item.class, "items/weapons/wands/"),
    FALCON_WAND("falcon_wand", Item.class, "items/weapons/wands/"),
    FALCON_ROD("falcon_rod", Item.class, "items/weapons/rods/"),
    HELLFIRE_WAND("hellfire_wand", Item.class, "items/weapons/wands/"),
    VOODOO_WAND("voodoo_wand", Item.class, "items/weapons/wands/"),
    PRETATOR_ROD("pretator_rod", Item.class, "items/weapons/rods/"),
    ICESTORM_ROD("icestorm_rod", Item.class, "items/weapons/rods/"),
    STORM_WAND("storm_wand", Item.class, "items/weapons/wands/"),
    VIPER_ROD("viper_rod", Item.class, "items/weapons/rods/"),
    CURSED_ROD("cursed_rod", Item.class, "items/weapons/rods/"),
    CURSED_WAND("cursed_wand", Item.class, "items/weapons/wands/"),
    SANGUINE_ROD("sanguine_rod", Item.class, "items/weapons/rods/"),
    SANGUINE_WAND("sanguine_wand", Item.class, "items/weapons/wands/"),
    /**
     * The exercise gear spreads over the swords, wands, bows and shields folders according to each
     * constant's folder argument, not according to the group it is listed in.
     */
    EXERCISE_MELEE("exercise_melee", Item.class, "items/weapons/swords/"),
    EXERCISE_WAND("exercise_wand", Item.class, "items/weapons/wands/"),
    EXERCISE_BOW("exercise_bow", Item.class, "items/weapons/bows/"),
    EXERCISE_SHIELD("exercise_shield", Item.class, "items/shields/"),
    DURABLE_EXERCISE_MELEE("durable_exercise_melee", Item.class, "items/weapons/swords/"),
    DURABLE_EXERCISE_WAND("durable_exercise_wand", Item.class, "items/weapons/wands/"),
    DURABLE_EXERCISE_BOW("durable_exercise_bow", Item.class, "items/weapons/bows/"),
    DURABLE_EXERCISE_SHIELD("durable_exercise_shield", Item.class, "items/shields/"),

    //rings
    DRAGON_RING("dragon_ring", Item.class, "items/rings/"),
    STEEL_RING("steel_ring", Item.class, "items/rings/"),
    CORRUPTION_RING("corruption_ring", Item.class, "items/rings/"),
    VAMP_RING("vamp_ring", Item.class, "items/rings/"),
    STRONG_RING("strong_ring", Item.class, "items/rings/"),
    WEAK_RING("weak_ring", Item.class, "items/rings/"),
    RING_OF_NATURE("ring_of_nature", Item.class, "items/rings/"),
    PRISMATIC_RING("prismatic_ring", Item.class, "items/rings/"),
    MIGHT_RING("might_ring", Item.class, "items/rings/"),
    TIME_RING("time_ring", Item.class, "items/rings/"),
    RED_PLASMA_RING("red_plasma_ring", Item.class, "items/rings/"),
    BLUE_PLASMA_RING("blue_plasma_ring", Item.class, "items/rings/"),
    GREEN_PLASMA_RING("green_plasma_ring", Item.class, "items/rings/"),

    //necklaces
    DRAGON_NECKLACE("dragon_necklace", Item.class, "items/necklaces/"),
    STEEL_NECKLACE("steel_necklace", Item.class, "items/necklaces/"),
    CORRUPTION_NECKLACE("corruption_necklace", Item.class, "items/necklaces/"),
    VAMP_NECKLACE("vamp_necklace", Item.class, "items/necklaces/"),
    FLAME_NECKLACE("flame_necklace", Item.class, "items/necklaces/"),
    ICE_STONE_NECKLACE("ice_stone_necklace", Item.class, "items/necklaces/"),
    SACRED_NECKLACE("sacred_necklace", Item.class, "items/necklaces/"),
    SILVER_NECKLACE("silver_necklace", Item.class, "items/necklaces/"),
    STRONG_NECKLACE("strong_necklace", Item.class, "items/necklaces/"),
    WEAK_NECKLACE("weak_necklace", Item.class, "items/necklaces/"),
    THICK_FLAME_NECKLACE("thick_flame_necklace", Item.class, "items/necklaces/"),
    THICK_ICE_STONE_NECKLACE("thick_ice_stone_necklace", Item.class, "items/necklaces/"),
    THICK_SILVER_NECKLACE("thick_silver_necklace", Item.class, "items/necklaces/"),
    AMULET_OF_SALVATION("amulet_of_salvation", Item.class, "items/necklaces/"),
    RUBY_NECKLACE("ruby_necklace", Item.class, "items/necklaces/"),
    BLACK_STONE_AMULET("black_stone_amulet", Item.class, "items/necklaces/"),
    TERRA_AMULET("terra_amulet", Item.class, "items/necklaces/"),
    BRONZE_AMULET("bronze_amulet", Item.class, "items/necklaces/"),
    GARLIC_NECKLACE("garlic_necklace", Item.class, "items/necklaces/"),
    RED_PLASMA_AMULET("red_plasma_amulet", Item.class, "items/necklaces/"),
    BLUE_PLASMA_AMULET("blue_plasma_amulet", Item.class, "items/necklaces/"),
    GREEN_PLASMA_AMULET("green_plasma_amulet", Item.class, "items/necklaces/"),
    PRISMATIC_NECKLACE("prismatic_necklace", Item.class, "items/necklaces/"),
    BLUE_AMULET("blue_amulet", Item.class, "items/necklaces/"),

    //fields
    FIRE_FIELD("fire-field", FireField.class, "statics/"),
    PURPLE_FIRE_FIELD("purple-fire-field", PurpleFireField.class, "statics/"),
    ENERGY_FIELD("energy-field", EnergyField.class, "statics/"),
    POISON_FIELD("poison-field", PoisonField.class, "statics/"),
    FISH_HOOK("fish-hook", FishHook.class, "statics/"),

    //extras
    ENCHANTED_TORCH("enchanted_torch", Item.class, "items/extras/"),
    LUNAR_MIRROR("lunar_mirror", Item.class, "items/extras/"),
    MOON_LIGHT_BOTTLE("moon_light_bottle", Item.class, "items/extras/"),
    SCARAB_CARINA("scarab_carina", Item.class, "items/extras/"),
    SEASHELL_ORNAMENT("seashell_ornament", Item.class, "items/extras/"),
    SKULL_VIOLIN("skull_violin", Item.class, "items/extras/"),
    SUN_SUCKER("sun_sucker", Item.class, "items/extras/"),

    //runes/attack
    GREAT_ICEBALL_RUNE("great_iceball_rune", Item.class, "items/runes/attack/"),
    GREAT_FIREBALL_RUNE("great_fireball_rune", Item.class, "items/runes/attack/"),
    GREAT_HOLYBALL_RUNE("great_holyball_rune", Item.class, "items/runes/attack/"),
    GREAT_ENERGYBALL_RUNE("great_energyball_rune", Item.class, "items/runes/attack/"),
    GREAT_EARTHBALL_RUNE("great_earthball_rune", Item.class, "items/runes/attack/"),
    FIRE_FIELD_RUNE("fire_field_rune", Item.class, "items/runes/attack/"),
    SUDEN_DEATH_RUNE("suden_death_rune", Item.class, "items/runes/attack/"),

    //runes/suport
    MAGIC_WALL_RUNE("magic_wall_rune", Item.class, "items/runes/suport/"),
    HEDGE_RUNE("hedge_rune", Item.class, "items/runes/suport/"),

    //runes/healing
    ULTIMATE_HEALING_RUNE("ultimate_healing_rune", Item.class, "items/runes/healing/"),
    //suport
    DESTROY_FIELD_RUNE("destroy_field_rune", Item.class, "items/runes/suport/"),
    PARALIZE_RUNE("paralize_rune", Item.class, "items/runes/suport/"),
    //attack
    EXPLOSIVE_RUNE("explosive_rune", Item.class, "items/runes/attack/"),

    //Projectiles
    FIREBALL("fire-ball", Fireball.class, "projectile/");

    /**
     * Key for byKey, and the last segment of both the descriptor file name and the texture
     * directory name.
     */
    private String baseName;
    /**
     * Instantiated reflectively by createInstance, so it needs a no-argument constructor that
     * libGDX reflection can reach.
     */
    private Class<? extends Entity> entityClass;
    /**
     * Maps animation id to its definition and, after loadAnimations, to its frames. The
     * constructor fills the map, but no texture exists until load runs.
     */
    private HashMap<String, EntityAnimation> animations;
    /**
     * Number of texture variants per animation, taken from the descriptor's numberOfStyles. load
     * creates sheets numbered 0 to styleCount - 1, and getFrame's style argument must stay in that
     * range.
     */
    private int styleCount;
    /**
     * Read only by the static initializer, which lists these types in hittableNames.
     */
    private boolean hittable;
    private boolean showHealthBar;
    private int maxHealth;
    private float speed;
    /**
     * Sound name for footsteps from the descriptor; hasFootstepSound treats an empty name as none.
     */
    private String footstepSound;
    /**
     * Footstep and drawing offsets are stored exactly as read from the descriptor; this enum only
     * returns them through getters.
     */
    private int footstepOffsetX;
    private int footstepOffsetY;
    private int offsetX;
    private int offsetY;
    private int displaceY;
    /**
     * Added to an entity's y in getDrawOrderOffset to shift where it sorts in draw order.
     */
    private float drawOrderOffsetY;
    /**
     * Frame size in pixels. It cuts each sprite sheet into cells in load and sizes the rectangle
     * built by createCollisionRect.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Id of the first animation listed in the descriptor, chosen in the constructor.
     */
    private String defaultAnimation;
    private String folder;
    private int experience;
    private int charm;
    /**
     * Maps sound id to path, filled from the descriptor's optional sounds list.
     */
    private HashMap<String, String> soundPaths;

    /**
     * Collision templates from the descriptor; createCollisionRects builds per-entity rectangles
     * from them.
     */
    private CollisionRect[] collisionRects;

    /**
     * Java initializes an enum's constants before its other static fields. This map and
     * hittableNames are therefore still null while the constructors run, and only the static block
     * below may fill them.
     */
    private static HashMap<String, EntityType> byKey = new HashMap<>();
    private static ArrayList<String> hittableNames = new ArrayList<>();

    static {
        // Walks the constants in declaration order. If two constants shared a key, the later one
        // would replace the earlier in byKey. Hittable types add their key, passed through
        // StaticTools.UpperCaseWords with "_" as second argument.
        for (EntityType entityType : values()) {
            byKey.put(entityType.getBaseName(), entityType);
            if (entityType.hittable) {
                hittableNames.add(StaticTools.UpperCaseWords(entityType.baseName, "_"));
            }
        }
    }

    /**
     * Create a new entity type.
     *
     * @param baseName    Path of the entity without the direction or style
     *                    suffix and without the file extension.
     * @param entityClass Class instantiated for entities of this type.
     * @param folder      Asset folder of this type, relative to the entities root.
     */
    private EntityType(String baseName, Class<? extends Entity> entityClass, String folder) {
        this.baseName = baseName;
        this.entityClass = entityClass;
        this.folder = folder;

        // The path is a plain concatenation: key "rat" with folder "character/mob/rodents/" gives
        // shared/entities/character/mob/rodents/rat.json. For that reason a folder string must end
        // with a slash.
        String fileName = "shared/entities/" + folder + baseName + ".json";

        // An empty folder skips straight to the generic item descriptor instead of looking for a
        // file directly under shared/entities/.
        if (folder.equals("")) {
            fileName = "shared/entities/items/default.json";
        }

        // This empty EntityTypeData is overwritten by whichever read below succeeds.
        Json json = new Json();
        EntityTypeData data = new EntityTypeData();

        // Any exception, whether from a missing file or from malformed JSON, sends this type to
        // the default item descriptor. A broken file therefore shows up as default stats and
        // animations, with nothing logged.
        try {
            data = json.fromJson(EntityTypeData.class, Gdx.files.internal(fileName).readString());
        } catch (Exception e) {
            // This second read has no handler. If it throws, the exception leaves the constructor
            // and aborts initialization of the whole enum.
            data = json.fromJson(EntityTypeData.class, Gdx.files.internal("shared/entities/items/default.json").readString());
        }


        //encapsulate the basics
        this.styleCount = data.numberOfStyles;
        // Scalars are copied as-is with no range checks. Fields the descriptor omits keep whatever
        // initial values EntityTypeData gives them, because libGDX Json only sets fields present
        // in the file.
        this.hittable = data.hittable;
        this.showHealthBar = data.showHealthBar;
        this.maxHealth = data.maxHealth;
        this.speed = data.speed;
        this.experience = data.experience;
        this.charm = data.charm;
        this.footstepSound = data.footstepSound;
        this.footstepOffsetX = data.footstepOffsetX;
        this.footstepOffsetY = data.footstepOffsetY;
        this.offsetX = data.offsetX;
        this.offsetY = data.offsetY;
        this.displaceY = data.displaceY;
        this.drawOrderOffsetY = data.drawOrderOffsetY;
        this.imgWidth = data.imgWidth;
        this.imgHeight = data.imgHeight;

        // One template per descriptor rectangle, each built through CollisionRect's data
        // constructor. An empty descriptor array gives an empty template array.
        collisionRects = new CollisionRect[data.collisionRects.length];
        for (int i = 0; i < collisionRects.length; i++) {
            collisionRects[i] = new CollisionRect(data.collisionRects[i]);
        }

        // The order of the descriptor matters: its first animation entry becomes the default. With
        // entries "walk" then "idle", the default is "walk". A repeated id replaces the earlier
        // map entry, but the default id keeps naming it. An empty list leaves defaultAnimation
        // null.
        boolean firstAnimation = true;
        this.animations = new HashMap<>();
        for (AnimationData animationData : data.animations) {
            animations.put(animationData.id, new EntityAnimation(animationData));
            if (firstAnimation) {
                this.defaultAnimation = animationData.id;
                firstAnimation = false;
            }
        }
        this.soundPaths = new HashMap<>();
        // The sounds list may be absent from the descriptor; in that case soundPaths stays an
        // empty map.
        if (data.sounds != null) {
            for (SoundData soundData : data.sounds) {
                this.soundPaths.put(soundData.id, soundData.path);
            }
        }
    }

    /**
     * Builds an entity of this type's class through libGDX reflection, then passes the definition,
     * the world and this type to initialize before returning it.
     */
    private Entity createInstance(EntityDefinition definition, World world) {
        Entity entity = null;

        try {
            entity = ClassReflection.newInstance(entityClass);
        } catch (ReflectionException e) {
            // A reflection failure is logged with this type's key, and the application is asked to
            // exit.
            Gdx.app.log("EntityType", "Could not load new instance of entity type for: " + baseName + ".");
            Gdx.app.exit();
        }

        entity.initialize(definition, world, this);
        return entity;
    }

    /**
     * Private accessor; within this enum, the static initializer uses it to build byKey.
     */
    private String getBaseName() {
        return baseName;
    }

    /**
     * Create a CollisionRect for use by a new entity with this entity type at
     * the given location.
     */
    public CollisionRect createCollisionRect(float x, float y) {
        // Sizes the rectangle from the frame width and height rather than from the descriptor's
        // collision templates. It then returns whatever move returns after shifting the rectangle
        // by x and y.
        CollisionRect collRect = new CollisionRect(x, y, 0.0F, 0.0F, imgWidth, imgHeight);
        return collRect.move(x, y);
    }

    /**
     * Create CollisionRects for use by a new entity with this entity type at
     * the given location.
     */
    public CollisionRect[] createCollisionRects(float x, float y) {
        // Builds one new rectangle from each template and moves it by x and y. A type with no
        // templates yields an empty array, not null.
        CollisionRect[] list = new CollisionRect[collisionRects.length];

        for (int i = 0; i < list.length; i++) {
            CollisionRect collRect = new CollisionRect(collisionRects[i]);
            collRect.move(x, y);
            list[i] = collRect;
        }
        return list;
    }

    public float getSpeed() {
        return speed;
    }

    public int getExperience() {
        return experience;
    }

    public int getCharm() {
        return charm;
    }

    public boolean getShowHealthBar() {
        return showHealthBar;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    /**
     * Sort key for drawing: the entity's y plus the descriptor offset. With y = 100 and
     * drawOrderOffsetY = -8, the entity sorts as if it stood at 92.
     */
    public float getDrawOrderOffset(float y) {
        return y + drawOrderOffsetY;
    }

    /**
     * Preconditions: animationId must be a key of animations, loadAnimations must already have run
     * so the frame arrays exist, and style must be below styleCount. An unknown id makes
     * animations.get return null, and the next line then throws NullPointerException.
     */
    public TextureRegion getFrame(String animationId, Direction direction, float time, int style) {
        EntityAnimation animation = animations.get(animationId);

        // A runtime of zero or less pins time to 0, so the keyframe returned is always the first,
        // whatever time the caller passes.
        if (animation.data.totalRuntime <= 0) {
            time = 0;
        }

        // Map the requested direction onto the directions the sheet actually has
        int id = 0;
        // Folds a direction the sheet lacks onto a row it has. One-direction sheets always use row
        // 0. Four-direction sheets use ordinal % 4, then lower ordinals 5 and 7 by one, so
        // ordinals 4 and 5 both map to row 0 and 6 and 7 both map to row 2. For any other count,
        // an out-of-range ordinal keeps id 0.
        if (direction.ordinal() >= animation.data.numberOfDirections) {
            switch (animation.data.numberOfDirections) {
                case 1:
                    id = 0;
                    break;

                case 4:
                    id = direction.ordinal() % 4;
                    if (direction.ordinal() == 5) {
                        id--;
                    }
                    if (direction.ordinal() == 7) {
                        id--;
                    }
                    break;
            }
        } else {
            // Within range, the ordinal is the row index directly, so sheet rows must be ordered
            // to match the Direction enum.
            id = direction.ordinal();
        }

        // load set each frame's duration to totalRuntime divided by the frame count, and the
        // looping flag picks wrap-around or clamping. With 0.8 s over 4 frames, time 1.0 gives
        // frame 1 when looping (index 5 wraps) and the last frame, 3, when not.
        return animation.animations[style][id].getKeyFrame(time, animation.data.looping);
    }

    /**
     * Returns null for an unknown id; hasAnimation can check first.
     */
    public EntityAnimation getAnimation(String id) {
        return animations.get(id);
    }

    /**
     * Null if the descriptor listed no animations.
     */
    public String getDefaultAnimation() {
        return defaultAnimation;
    }

    public boolean hasAnimation(String animation) {
        return animations.containsKey(animation);
    }

    /**
     * True only when the descriptor gave a non-empty footstep sound name.
     */
    public boolean hasFootstepSound() {
        return !footstepSound.equals("");
    }

    public String getFootstepSound() {
        return footstepSound;
    }

    public int getFootstepOffsetX() {
        return footstepOffsetX;
    }

    public int getFootstepOffsetY() {
        return footstepOffsetY;
    }
    
    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getDisplaceY() {
        return displaceY;
    }

    /**
     * Exact, case-sensitive match on the key string. Returns null when no constant uses the key;
     * unlike createEntity, there is no fallback.
     */
    public static EntityType findByKey(String key) {
        return byKey.get(key);
    }

    /**
     * If definition.type is unknown, byKey.get returns null and the chained call throws
     * NullPointerException, which is caught. A definition with type "no_such_type" therefore
     * yields a DEFAULT entity. An exception thrown while instantiating or initializing a known
     * type takes the same route.
     */
    public static Entity createEntity(EntityDefinition definition, World world) {
        try {
        return byKey.get(definition.type)
                .createInstance(definition, world);
        }catch (Exception e) {
            // The fallback receives the same definition object, unmatched type string included. If
            // creating the default entity also throws, that exception propagates to the caller.
            return byKey.get("default")
                    .createInstance(definition, world);
        }
    }

    /**
     * Creates the textures and frame animations for every animation of every constant, passing
     * each type's key, style count and frame size. libGDX creates textures through the OpenGL
     * context, so call this on the rendering thread after startup and before any getFrame.
     */
    public static void loadAnimations() {
        for (EntityType entityType: values()) {
            // Calling loadAnimations again creates nothing new, because each animation's load
            // checks its loaded flag first.
            for (Map.Entry<String, EntityAnimation> animation: entityType.animations.entrySet()) {
                animation.getValue().load(entityType.baseName, entityType.styleCount, entityType.imgWidth, entityType.imgHeight);
            }
        }
    }

    /**
     * Runtime animation frames built from an animation definition.
     */
    public final class EntityAnimation {

        /**
         * Descriptor entry for this animation, holding the id, file name, direction count, total
         * runtime and looping flag that load and getFrame read.
         */
        AnimationData data;
        /**
         * Indexed [style][direction]; null until load runs.
         */
        Animation<TextureRegion>[][] animations;

        /**
         * The enclosing constant, needed for its folder when building texture paths; the key and
         * sizes arrive as load parameters instead.
         */
        private EntityType owner;

        private Texture[] textures;
        /**
         * Set by load, which checks it first so the textures for this animation are created at
         * most once.
         */
        private boolean loaded;

        /**
         * Only records the definition; nothing is read from disk until load.
         */
        public EntityAnimation(AnimationData data) {
            this.owner = EntityType.this;
            this.data = data;
            loaded = false;
        }

        /**
         * Builds styleCount × numberOfDirections animations from one sprite sheet per style. Each
         * sheet is cut into imgWidth × imgHeight cells, one row per direction and one column per
         * frame, so it needs at least numberOfDirections rows. A 128 × 256 sheet cut into 32 × 64
         * cells gives 4 directions of 4 frames.
         */
        public void load (String baseName, int styleCount, int imgWidth, int imgHeight){
            if (!loaded) {
                loaded = true;
                // Raw array creation, because Java cannot create an array of the generic type
                // Animation<TextureRegion> directly; the loop below fills each cell.
                animations = new Animation[styleCount][data.numberOfDirections];
                textures = new Texture[styleCount];

                for (int s = 0; s < styleCount; s++) {
                    // An empty fileName in the descriptor means the sheet is named after the
                    // animation id.
                    String fileName = data.fileName.equals("") ? data.id : data.fileName;

                    // For example, SLIME's "walk" animation in style 0 loads
                    // entities/character/mob/elemental/slime/walk_0.png. This path sits under
                    // entities/, apart from the shared/entities/ tree the descriptors come from.
                    textures[s] = new Texture("entities/" + owner.folder + baseName + "/" + fileName + "_" + s + ".png");

                    // The smoothing setting is read once per texture, at load time. Otherwise the
                    // texture keeps libGDX's default filter, and a later change of the setting
                    // does not refilter textures already loaded.
                    if (GameContext.getInstance().getSettings().getSmooth())
                        this.textures[s].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                    // TextureRegion.split returns the cells as rows, then columns. The grid passes
                    // through AssetManager.fixBleedingSpriteSheet before frames are taken, and row
                    // d becomes direction d.
                    TextureRegion[][] frames = AssetManager.fixBleedingSpriteSheet(TextureRegion.split(textures[s], imgWidth, imgHeight));

                    for (int d = 0; d < data.numberOfDirections; d++) {
                        // Duration per frame is totalRuntime divided by the frames in that row:
                        // 1.2 s over 6 columns gives 0.2 s each. A zero runtime gives zero
                        // durations, and getFrame handles that case by pinning time to 0.
                        animations[s][d] = new Animation<>(data.totalRuntime / (float) frames[d].length, frames[d]);
                    }
                }
            }
        }
    }
    /**
     * Returns the formatted keys of hittable types in sorted order. The shared static list is
     * sorted in place on each call, then copied into a new array, so callers can change the array
     * without touching the list.
     */
    public static String[] getHittableNames() {
        Collections.sort(hittableNames);
        return hittableNames.toArray(new String[0]);
    }
}
