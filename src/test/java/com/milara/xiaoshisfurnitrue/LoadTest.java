/*
 * Loads the mod once through Launcher and then checks three things: that the common registries and
 * the client-bound payload were filled; that the client side registered a config screen, entity
 * and block entity renderers, and printed its greeting; and that each furniture item, used on a
 * block, places a block holding the matching block entity, which can then be rendered. All tests
 * share the container and the stderr text captured from that single load.
 */
package com.milara.xiaoshisfurnitrue;

import static org.junit.jupiter.api.Assertions.*;

import com.milara.xiaoshisfurnitrue.block.entity.MicrowaveOvenBlockEntity;
import com.milara.xiaoshisfurnitrue.block.entity.RangeHoodBlockEntity;
import com.milara.xiaoshisfurnitrue.block.entity.WashboardBlockEntity;
import com.milara.xiaoshisfurnitrue.block.entity.WaterDispenserBlockEntity;
import com.milara.xiaoshisfurnitrue.client.render.block.MicrowaveOvenRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.RangeHoodRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.WashboardBlockRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.WashboardRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.WaterDispenserRenderer;
import com.milara.xiaoshisfurnitrue.client.render.entity.PowerStripRenderer;
import com.milara.xiaoshisfurnitrue.item.WashboardItem;
import com.milara.xiaoshisfurnitrue.network.PowerStripSyncPacket;
import com.milara.xiaoshisfurnitrue.register.ModBlockEntities;
import com.milara.xiaoshisfurnitrue.register.ModBlocks;
import com.milara.xiaoshisfurnitrue.register.ModEntities;
import com.milara.xiaoshisfurnitrue.register.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Set once in load and read by the client test to look up the config screen extension.
     */
    static ModContainer container;
    /**
     * Everything written to System.err during Launcher.load; later tests search it for expected
     * log lines.
     */
    static String log;

    @BeforeAll
    static void load() throws Exception {
        // The real stream is kept so it can be put back afterwards.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush is on, so println output reaches the buffer without an explicit flush.
        System.setErr(new PrintStream(captured, true));
        try {
            container = Launcher.load();
        } finally {
            // Restored even when load throws, so error output from the rest of the run is not
            // swallowed.
            System.setErr(err);
        }
        // Read only after the stream is restored, so only output produced during load is captured.
        log = captured.toString();
    }

    @Test
    void commonLoadRegistersEveryEntryAndThePayload() {
        // Each id is checked under MODID; power_strip is both an item id and an entity type id.
        for (String id : List.of("power_strip", "washboard", "water_dispenser", "microwave_oven", "range_hood")) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath(XiaoshisFurnitrue.MODID, id)), id);
        }
        // Compares the registry key of the power strip entity type with the expected id.
        assertEquals(ResourceLocation.fromNamespaceAndPath("xiaoshisfurnitrue", "power_strip"),
                BuiltInRegistries.ENTITY_TYPE.getKey(ModEntities.POWER_STRIP_ENTITY.get()));
        assertNotNull(ModItems.POWER_STRIP_ITEM.get());
        // A non-null get() on each Supplier shows the registers attached in the mod constructor
        // resolved every block and block entity type.
        for (Supplier<?> supplier : List.of(ModBlocks.WASHBOARD, ModBlocks.WATER_DISPENSER, ModBlocks.MICROWAVE_OVEN,
                ModBlocks.RANGE_HOOD, ModBlockEntities.WASHBOARD_BLOCK_ENTITY, ModBlockEntities.WATER_DISPENSER_BLOCK_ENTITY,
                ModBlockEntities.MICROWAVE_OVEN_BLOCK_ENTITY, ModBlockEntities.RANGE_HOOD_BLOCK_ENTITY)) {
            assertNotNull(supplier.get());
        }
        // The payload type must be among the client-bound registrations made by registerPayloads.
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(PowerStripSyncPacket.TYPE));
    }

    @Test
    void clientLoadRegistersTheConfigScreenRenderersAndGreets() {
        // Null is passed as the parent screen; the test only needs the factory to produce a
        // ConfigurationScreen.
        assertInstanceOf(ConfigurationScreen.class,
                container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
        // Renderer factories are called with a null context, so a renderer whose constructor uses
        // its context would fail here instead of being built.
        assertInstanceOf(PowerStripRenderer.class,
                Launcher.renderers.entityRenderers.get(ModEntities.POWER_STRIP_ENTITY.get()).create(null));
        // The expected renderer class for each block entity type; the washboard block uses
        // WashboardBlockRenderer, not the WashboardRenderer handed out for the item.
        Map<BlockEntityType<?>, Class<?>> expected = Map.of(
                ModBlockEntities.WASHBOARD_BLOCK_ENTITY.get(), WashboardBlockRenderer.class,
                ModBlockEntities.WATER_DISPENSER_BLOCK_ENTITY.get(), WaterDispenserRenderer.class,
                ModBlockEntities.MICROWAVE_OVEN_BLOCK_ENTITY.get(), MicrowaveOvenRenderer.class,
                ModBlockEntities.RANGE_HOOD_BLOCK_ENTITY.get(), RangeHoodRenderer.class);
        expected.forEach((type, renderer) ->
                assertInstanceOf(renderer, Launcher.renderers.blockEntityRenderers.get(type).create(null)));
        // Both lines must appear in the stderr captured during load; the second expects the name
        // Dev.
        assertTrue(log.contains("HELLO FROM CLIENT SETUP"));
        assertTrue(log.contains("MINECRAFT NAME >> Dev"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void furnitureItemsPlaceBlocksThatHoldTheirBlockEntitiesAndRender() {
        // A fresh server level and a player named Dev give the use context for placing each item.
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Dev");
        Map<String, Class<?>> blockEntities = Map.of("washboard", WashboardBlockEntity.class,
                "water_dispenser", WaterDispenserBlockEntity.class, "microwave_oven", MicrowaveOvenBlockEntity.class,
                "range_hood", RangeHoodBlockEntity.class);
        // x grows by 3 per entry, so clicks land at (3,64,0), (6,64,0), (9,64,0) and (12,64,0);
        // Map.of has no fixed order, but each block still gets its own column.
        int x = 0;
        for (Map.Entry<String, Class<?>> entry : blockEntities.entrySet()) {
            BlockPos clicked = new BlockPos(x += 3, 64, 0);
            // A one-item stack found by the block's name, which works because each furniture item
            // shares its block's id.
            player.setItemInHand(InteractionHand.MAIN_HAND,
                    new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("xiaoshisfurnitrue", entry.getKey()))));
            // Using the item on the UP face places the block above the clicked one, for example at
            // (3,65,0) on the first pass.
            player.getMainHandItem().getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, clicked, Direction.UP));
            BlockEntity blockEntity = level.getBlockEntity(clicked.above());
            assertInstanceOf(entry.getValue(), blockEntity);
            // The stack held exactly one item, so an empty hand shows placement spent it.
            assertTrue(player.getMainHandItem().isEmpty());
            ((BlockEntityRenderer) Launcher.renderers.blockEntityRenderers.get(blockEntity.getType()).create(null)).render(blockEntity);
        }
        ((WashboardItem) ModItems.WASHBOARD_ITEM.get()).createGeoRenderer(provider -> {
            // createGeoRenderer calls accept directly, so these assertions run before that call
            // returns, and the provider builds its WashboardRenderer on this first request.
            BlockEntityWithoutLevelRenderer renderer = provider.getGeoItemRenderer();
            assertInstanceOf(WashboardRenderer.class, renderer);
            // Renders a fresh washboard stack through the item renderer the provider returned.
            renderer.renderByItem(new ItemStack(ModItems.WASHBOARD_ITEM.get()));
        });
    }
}
