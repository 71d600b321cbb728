${enum.name} ${enum.items?size}
